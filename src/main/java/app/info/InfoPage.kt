package app.info

import app.route.Route

/** The screens that BackBtnWithTitleActivity hosts: [Route] under the name the contact rows use. */
typealias InfoPage = Route
