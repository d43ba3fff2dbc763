package android.ss.com.vboost;

/** Fetches video thumbnails through a vendor's decoder; a provider hands out a Handle to it. */
public final class ThumbFetcher {

    private ThumbFetcher() {
    }

    /** A vendor's thumbnail fetcher, as a THUMB_FETCH request gets it. */
    public interface Handle {
    }
}
