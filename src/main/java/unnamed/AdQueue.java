package unnamed;

import java.util.ArrayDeque;

/** Ads waiting to be handed out, oldest first. */
public final class AdQueue extends ArrayDeque<Object> {
}
