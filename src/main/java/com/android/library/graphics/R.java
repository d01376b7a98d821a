package com.android.library.graphics;

public final class R {
	public static final class drawable {
		public static final int vintage_effects_tex_2 = 0x7f020178;
		public static final int vintage_effects_tex_70_2 = 0x7f020179;
		public static final int vintage_effects_tex_80_2 = 0x7f02017a;
		public static final int vintage_effects_tex_edgeburn = 0x7f02017b;
		public static final int vintage_effects_texture_1 = 0x7f02017c;
		public static final int vintage_effects_texture_3 = 0x7f02017d;
	}
}
