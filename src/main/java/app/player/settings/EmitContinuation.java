/*
 * Continuation that lets TransformCollector.emit resume: it records the value it is resumed with
 * in result, then calls emit again and passes itself, so emit can read label and result.
 */
package app.player.settings;

import app.compose.TransformCollector;

public final class EmitContinuation extends va.c_2
{
    public int label;
    public Object result;

    public final TransformCollector collector;
    public EmitContinuation(TransformCollector transformcollector, ta.d_2 continuation)
    {
        super(continuation);
        collector = transformcollector;
    }

    @Override
    public final Object invokeSuspend(Object obj)
    {
        result = obj;
        // Flag the call as a resumption before re-entering emit
        label |= 0x80000000;
        return collector.emit(null, this);
    }
}
