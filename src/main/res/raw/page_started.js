// The script that a content page runs when a page starts loading (PlayerWebViewClient.onPageStarted,
// 2131886084). The first commit does not hold it: a placeholder that does nothing.
