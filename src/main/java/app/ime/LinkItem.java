/*
 * Wraps the fitz Link a tap landed on, so it travels as a HitResult of type LINK.
 */
package app.ime;

import com.artifex.mupdf.fitz.Link;

/**
 * A hit on a link of the page.
 */
public final class LinkItem extends HitResult {

    public final Link link;

    public LinkItem(Link link) {
        this.link = link;
    }

    @Override
    public final HitType getType() {
        return HitType.LINK;
    }
}
