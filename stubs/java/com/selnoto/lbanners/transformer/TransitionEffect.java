// Stand-in for the missing classes of the banner library whose page transformer is kept as source (com.selnoto.lbanners): only what the app uses.
package com.selnoto.lbanners.transformer;

/** How banner pages change: sliding (Default) or cross-fading (Alpha). */
public enum TransitionEffect {
    Default, Alpha
}
