package viewmodels

/**
 * The item that WeatherSearchItemSerializer reads and writes: [ModifiedWrapper], whose companion
 * returns that serializer.
 */
typealias WeatherSearchItem = ModifiedWrapper
