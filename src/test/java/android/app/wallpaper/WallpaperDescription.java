// Robolectric 4.18.1's ShadowWallpaperManager names this SDK 36 type in its methods; SDK 35's android-all lacks it,
// so WallpaperManager could not load under the host without this empty stand-in.
package android.app.wallpaper;

public final class WallpaperDescription {
}
