package app.ui3

/** An article of the article list screen (ArticleListScreen), which its click hands on. */
interface IDeviceText
