package app.push

/** The push topic manager under the name the menu uses: [push.FcmManager]. */
typealias FcmManager = push.FcmManager
