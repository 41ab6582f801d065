// Robolectric's WallpaperManager shadow at sdk 35 refers to this API-36 class; the test host needs it.
package android.app.wallpaper;

/**
 * No members are needed; only the class name has to resolve.
 */
public class WallpaperDescription {
}
