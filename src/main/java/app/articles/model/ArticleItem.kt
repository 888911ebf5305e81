package app.articles.model

/** A row of the saved articles screen: the saved article as `savedarticle` stores it. */
typealias ArticleItem = app.feeds.SavedArticle
