/*
 * Builds the list of tiles to draw for the current zoom state and publishes the regions to load.
 * invoke copies the captured tile grid, decoder session, viewport, sampler and decoder into a
 * fresh continuation together with the zoom state and the decoded-image map, then runs
 * invokeSuspend. invokeSuspend picks the foreground tiles for a sample size, keeps those whose
 * projected bounds overlap the viewport, adds a base tile when needed, writes the region order
 * into the session's tiles state and returns the tiles.
 */
package app.image;

import graphics.DecodedImage;

import lists.ListFactory;

import units.Callback;

import app.function.TriFunction;
import app.region.PlayerEvent;
import app.region.RegionDecoderSession;
import app.region.SampleSize;
import app.region.Tile;
import app.region.TileFormat;
import app.region.TileGrid;
import app.region.TileSource;
import app.support.MathUtils;
import app.support.Results;
import app.support.TileMath;
import app.util.EmptyList;
import app.util.IterableUtils;
import app.util.ListUtils;

import continuations.SuspendBlock;
import geometry.Bounds;
import sorting.IndexedComparator;
import suspension.CoroutineState;
import tasks.Resumable;
import zoom.ZoomState;

import coroutines.UnitValue;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public final class TileLoadContinuation extends SuspendBlock implements TriFunction {
    public ZoomState request;
    public Map images;
    public final TileGrid tileCache;
    public final RegionDecoderSession sink;
    /**
     * Viewport size, packed as width in the upper 32 bits and height in the lower 32 bits.
     */
    public final long viewport;
    public final TileSource sampler;
    public final ImageDecoder2 decoder;

    public TileLoadContinuation(TileGrid tileGrid, RegionDecoderSession regionDecoderSession, long j, TileSource tileSource, ImageDecoder2 imageDecoderSession, Resumable continuation) {
        super(3, continuation);
        this.tileCache = tileGrid;
        this.sink = regionDecoderSession;
        this.viewport = j;
        this.sampler = tileSource;
        this.decoder = imageDecoderSession;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // Each call works on its own copy, so the request and images fields of this instance are
        // never set.
        TileLoadContinuation bVar = new TileLoadContinuation(this.tileCache, this.sink, this.viewport, this.sampler, this.decoder, (Resumable) obj3);
        bVar.request = (ZoomState) obj;
        bVar.images = (Map) obj2;
        return bVar.invokeSuspend(UnitValue.VALUE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineState coroutineState = CoroutineState.COROUTINE_SUSPENDED;
        Results.checkResult(obj);
        ZoomState request = this.request;
        Map map = this.images;
        long j = request.contentSize;
        // The sample size depends only on the larger side of the content, so 4000 by 3000 content
        // uses the value for 4000.
        int iA = MathUtils.sampleSizeFor(Math.max(Callback.width(j), Callback.height(j)));
        List list = (List) this.tileCache.foreground.get(new SampleSize(iA));
        // No tiles at this sample size gives an empty list, so only the base tile is produced.
        if (list == null) {
            list = EmptyList.EMPTY;
        }
        ArrayList arrayList = new ArrayList(list.size());
        int size = list.size();
        boolean z = false;
        for (int i = 0; i < size; i++) {
            PlayerEvent partition = (PlayerEvent) list.get(i);
            Bounds bVarE = TileMath.project(partition.bounds, request.contentSize, request.offset);
            Tile wVar = null;
            // A tile is dropped when its projected box lies wholly left of, above, right of or
            // below the viewport. For example, with a viewport width of 1080, a left edge of 1080
            // is dropped while 1079.5 is kept.
            if ((bVarE.right <= 0.0f) || ((int) (this.viewport >> 32)) <= bVarE.left || (bVarE.bottom <= 0.0f) || ((int) (this.viewport & 4294967295L)) <= bVarE.top) {
                wVar = null;
            } else {
                DecodedImage image = (DecodedImage) map.get(partition);
                TileFormat format = this.sampler.getFormat();
                // The image is null when the region has no decoded entry yet, which brings in the
                // base tile below.
                wVar = new Tile(image, partition, bVarE, z, format);
            }
            if (wVar != null) {
                arrayList.add(wVar);
            }
        }

        // The base region is added when no tile is visible or a visible tile has no image yet.
        PlayerEvent baseRegion = this.tileCache.base;
        boolean needsBase = arrayList.isEmpty();
        if (!needsBase) {
            for (int i = 0; i < arrayList.size(); i++) {
                if (((Tile) arrayList.get(i)).image == null) {
                    needsBase = true;
                    break;
                }
            }
        }
        Tile baseTile = null;
        if (needsBase) {
            DecodedImage baseImage = (DecodedImage) map.get(baseRegion);
            Bounds baseBounds = TileMath.project(baseRegion.bounds, request.contentSize, request.offset);
            // Without a decoded base image, the decoder's full image is used and marked
            // TileFormat.None.
            baseTile = new Tile(baseImage == null ? this.decoder.getImage() : baseImage, baseRegion, baseBounds, true,
                    baseImage == null ? TileFormat.None : this.sampler.getFormat());
        }

        // The region list starts with the base region whether or not a base tile was built,
        // followed by the visible regions sorted with IndexedComparator over the request.
        Collection regions = (Collection) ListFactory.listOf(baseRegion);
        Iterable sortedTiles = (Iterable) ListUtils.sortedWith(arrayList, new IndexedComparator(5, request));
        ArrayList tileRegions = new ArrayList(IterableUtils.sizeOrDefault(sortedTiles, 10));
        for (Tile tile : (Iterable<Tile>) sortedTiles) {
            tileRegions.add(tile.region);
        }
        ArrayList allRegions = ListUtils.plus(regions, tileRegions);
        this.sink.tiles.set(allRegions);
        // The returned tiles keep grid order, with the base tile first when present; only the
        // published regions are sorted.
        return ListUtils.plus((Collection) ListFactory.listOfNotNull(baseTile), arrayList);
    }
}
