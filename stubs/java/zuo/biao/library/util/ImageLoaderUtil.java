// Stand-in for the zuo.biao.library Android base library, which no registry serves: only what this app calls.
package zuo.biao.library.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Stand-in for the zuo.biao.library Android base library: shows an image from a web address or a
 * file path, fetched and decoded off the main thread.
 */
public class ImageLoaderUtil {
	private static final String TAG = "ImageLoaderUtil";
	private static final int MAX_SIZE = 1024;

	/**the latest url asked for each view, so a recycled row shows only its own image (main thread only)
	 */
	private static final Map<ImageView, String> URLS = new WeakHashMap<>();

	public static void loadImage(final ImageView iv, final String url, int defaultRes) {
		if (iv == null) {
			return;
		}
		if (defaultRes != 0) {
			iv.setImageResource(defaultRes);
		}
		URLS.put(iv, url);
		if (StringUtil.isNotEmpty(url, true) == false) {
			return;
		}
		final Handler handler = new Handler(Looper.getMainLooper());
		new Thread(new Runnable() {
			@Override
			public void run() {
				final Bitmap bitmap = decode(url.trim());
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (bitmap != null && url.equals(URLS.get(iv))) {
							iv.setImageBitmap(bitmap);
						}
					}
				});
			}
		}, TAG).start();
	}

	private static Bitmap decode(String url) {
		try {
			InputStream in;
			if (url.startsWith("http://") || url.startsWith("https://")) {
				HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
				conn.setConnectTimeout(15000);
				conn.setReadTimeout(30000);
				in = conn.getInputStream();
			} else {
				in = new FileInputStream(url.startsWith("file://") ? url.substring(7) : url);
			}
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			try {
				byte[] buffer = new byte[8192];
				int n;
				while ((n = in.read(buffer)) > 0) {
					out.write(buffer, 0, n);
				}
			} finally {
				in.close();
			}
			byte[] data = out.toByteArray();
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeByteArray(data, 0, data.length, options);
			int sample = 1;
			while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIZE) {
				sample *= 2;
			}
			options = new BitmapFactory.Options();
			options.inSampleSize = sample;
			return BitmapFactory.decodeByteArray(data, 0, data.length, options);
		} catch (Exception e) {
			Log.e(TAG, "decode  " + url + "  " + e);
			return null;
		}
	}

}
