package se.norsazo.svti.android.nyhetsapp.v2.database

/** The reading history that screens ask for; its repository is not in the build yet. */
interface IHistoryRepository
