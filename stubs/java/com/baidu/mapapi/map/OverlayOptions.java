// Stand-in for the Baidu map SDK (not served by any registry): only the members this app calls.
package com.baidu.mapapi.map;

/** What addOverlay takes; each kind builds its overlay. */
public abstract class OverlayOptions {
    abstract Overlay newOverlay();
}
