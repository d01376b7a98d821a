/*
 * Maps an effect name to its native call in VintageEffects and returns that call's int result, or
 * -1 when no call is made.
 */
package com.android.library.graphics.vintage;

import android.graphics.Bitmap;

public class VintageEffectsProvider {
	public static int filter(VintageEffectNames name, Bitmap bitmap, Bitmap texture1, Bitmap texture2) {
		// Stays -1 for none and for any constant that has no case below.
		int result = -1;
		switch (name){
		case none:
			break;
		case a:
			result = VintageEffects.a(bitmap);
			break;
		case b:
			result = VintageEffects.b(bitmap);
			break;
		case c:
			result = VintageEffects.c(bitmap);
			break;
		case d:
			result = VintageEffects.d(bitmap);
			break;
		case e:
			result = VintageEffects.e(bitmap);
			break;
		case f:
			result = VintageEffects.f(bitmap);
			break;
		case g:
			result = VintageEffects.g(bitmap);
			break;
		case h:
			result = VintageEffects.h(bitmap);
			break;
		case i:
			// Cases i through q pass only texture1, which the controller loads from resTextures at
			// the effect's index; texture2 is not used for them.
			result = VintageEffects.i(bitmap, texture1);
			break;
		case j:
			result = VintageEffects.j(bitmap, texture1);
			break;
		case k:
			result = VintageEffects.k(bitmap, texture1);
			break;
		case l:
			result = VintageEffects.l(bitmap, texture1);
			break;
		case m:
			result = VintageEffects.m(bitmap, texture1);
			break;
		case n:
			result = VintageEffects.n(bitmap, texture1);
			break;
		case o:
			result = VintageEffects.o(bitmap, texture1);
			break;
		case p:
			result = VintageEffects.p(bitmap, texture1);
			break;
		case q:
			result = VintageEffects.q(bitmap, texture1);
			break;
		case r:
			// r is the only case that uses both textures: the controller loads the texture at the
			// effect's index into texture1 and the one at index+1 into texture2.
			result = VintageEffects.r(bitmap, texture1, texture2);
			break;
		default:
			result = -1;
			break;
		}
		return result;
	}
}
