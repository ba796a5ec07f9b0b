// Stand-in for the com.youth.banner 1.x library: told the position of the image shown when the banner is clicked.
package com.youth.banner.listener;

public interface OnBannerListener {

	void OnBannerClick(int position);
}
