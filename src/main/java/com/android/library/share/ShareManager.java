/*
 * Wraps a ShareInterface. reloadShareContent reads its texts, builds the app and publisher
 * captions with PromotionUtil, and caches the combined text and subject. shareText and shareImage
 * then pass these to ShareUtils, so reloadShareContent must run first or both extras are null.
 */
package com.android.library.share;

public class ShareManager {

	private ShareInterface shareInterface;
	private String extraSubject;
	private String extraText;

	public ShareManager(ShareInterface shareInterface) {
		this.shareInterface = shareInterface;
	}

	public void openGooglePlayForApp() {
		PromotionUtil.openGooglePlayForApp(shareInterface.getContext());
	}

	public void openGooglePlayForPublisher() {
		PromotionUtil.openGooglePlayForPublisher(shareInterface.getContext(),
				shareInterface.getPublisherTitle());
	}

	public void reloadShareContent() {
		String motoApp = shareInterface.getApplicationMoto();
		String titleApp = shareInterface.getApplicationTitle();
		String packageApp = shareInterface.getPackageName();
		String captionApp = PromotionUtil.getCaptionForApp(motoApp, titleApp,
				packageApp);

		String motoPub = shareInterface.getPublisherMoto();
		String titlePub = shareInterface.getPublisherTitle();
		String captionPub = PromotionUtil.getCaptionForPublisher(motoPub,
				titlePub);

		String userText = shareInterface.getUserMessage();
		// The order is user message, then app caption, then publisher caption. A null user message
		// is concatenated as the text null.
		extraText = userText + captionApp + captionPub;
		// The app moto is also the share subject.
		extraSubject = motoApp;
	}

	public void shareImage() {
		ShareUtils.shareImage(shareInterface.getContext(),
				shareInterface.getFilePathName(), extraText, extraSubject,
				ShareUtils.CHOOSER_TEXT);
	}

	public void shareText() {
		ShareUtils.shareText(shareInterface.getContext(), extraText,
				extraSubject, ShareUtils.CHOOSER_TEXT);
	}
}
