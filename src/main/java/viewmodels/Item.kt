package viewmodels

/**
 * The item base the view model code names; the backend's items are [Modifiable] (its companion is
 * [ItemSerializerFactory]).
 */
typealias Item = Modifiable
