package app.tracking

/** The experiments service under the name the menu uses: [VelrobexService]. */
typealias Velrobex = VelrobexService
