package app.data

import app.context.AppContextWrapper

/** The data of one screen, made for the screen's [context] (bound as a factory of it). */
class Repository(val context: AppContextWrapper)
