package app.content

import android.view.SurfaceHolder

/** The surface callback that ActionHandler's kind 1 sets up and registers on a new SurfaceView. */
interface ConfigMessage : SurfaceHolder.Callback
