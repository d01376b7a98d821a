/*
 * Turns a tap on an adapter item into a new sticker. The item's position picks the sticker image,
 * and adding the sticker to the StickerList wires its listeners and places it on the list's
 * layout. Each tap adds another sticker, even for the same item.
 */
package com.sg.bramerel.editor.effect.screen;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

public class StickerClickListener implements AdapterView.OnItemClickListener {
	private Context context;
	private StickerList stickerList;

	public StickerClickListener(Context context, StickerList stickerList) {
		this.context = context;
		this.stickerList = stickerList;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		StickerContainer stickerContainer = new StickerContainer(context,
				position);
		stickerList.add(stickerContainer);

	}

}
