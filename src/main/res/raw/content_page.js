// The script that a content page runs once a content URL has loaded (PlayerWebViewClient.onPageFinished,
// 2131886085). The first commit does not hold it: a placeholder that does nothing.
