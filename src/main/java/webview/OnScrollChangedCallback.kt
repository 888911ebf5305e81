package webview

/**
 * What a ScrollAwareWebView is given to follow its scrolling (setOnScrollChangedCallback); the web
 * view keeps its scroll state in it.
 */
interface OnScrollChangedCallback
