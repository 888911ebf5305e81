package app.content2

/** An activity that hosts content pages (ContentActivity), whose guide banner shows a page's guide. */
interface ContentHost
