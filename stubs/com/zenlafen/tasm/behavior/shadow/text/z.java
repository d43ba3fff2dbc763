// Stand-in for the Lynx engine's (renamed com.zenlafen) TypefaceCache (shadow.text.z): typefaces by font
// family and style, read from the app's assets or given by the host's loader.
package com.zenlafen.tasm.behavior.shadow.text;

import android.content.res.AssetManager;
import android.graphics.Typeface;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class z {
  /** The host's typeface loader: family and style to a typeface, or null when it has none. */
  public interface a_2 {
    Typeface a(String fontFamily, int style);
  }

  private static final String[] EXTENSIONS = {"", ".ttf", ".otf"};
  private static final Map<String, Typeface> CACHE = new ConcurrentHashMap<>();
  private static volatile a_2 loader;

  public static void a(a_2 typefaceLoader) {
    loader = typefaceLoader;
  }

  /** Whether a typeface of this family is cached. */
  public static boolean a(String fontFamily) {
    return fontFamily != null && CACHE.containsKey(key(fontFamily, Typeface.NORMAL));
  }

  /** Loads and caches the family's normal typeface from assets under the root. */
  public static void a(AssetManager assets, String fontFamily, String root) {
    b(assets, fontFamily, Typeface.NORMAL, root);
  }

  /** The family's typeface of that style: cached, from the host's loader, or from assets. */
  public static Typeface b(AssetManager assets, String fontFamily, int style, String root) {
    String key = key(fontFamily, style);
    Typeface cached = CACHE.get(key);
    if (cached != null) {
      return cached;
    }
    Typeface typeface = null;
    a_2 current = loader;
    if (current != null) {
      typeface = current.a(fontFamily, style);
    }
    if (typeface == null && assets != null) {
      for (String extension : EXTENSIONS) {
        try {
          typeface = Typeface.create(Typeface.createFromAsset(assets, root + fontFamily + extension), style);
          break;
        } catch (RuntimeException e) {
          // not under this name
        }
      }
    }
    if (typeface != null) {
      CACHE.put(key, typeface);
    }
    return typeface;
  }

  private static String key(String fontFamily, int style) {
    return fontFamily + "_" + style;
  }
}
