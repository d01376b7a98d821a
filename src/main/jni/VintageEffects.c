/*
 * Native side of com.android.library.graphics.vintage.VintageEffects.
 *
 * Written against JNI alone: the pixels are read and written through the bitmap's own
 * getWidth/getHeight/getPixels/setPixels, so the same file builds for a device and for a desktop
 * JVM. Every call returns 0 on success, or a negative code:
 *   -1 a bitmap argument is null,
 *   -2 a texture is not the size of the picture,
 *   -3 Java refused the pixel access (recycled or immutable bitmap, out of memory); the
 *      exception is cleared and the picture is left as it was.
 */
#include <jni.h>
#include <stdint.h>

#define OK 0
#define ERR_NULL -1
#define ERR_SIZE -2
#define ERR_JAVA -3

/* A picture's pixels copied into a Java int[] (ARGB, one int per pixel). */
typedef struct {
	jobject bitmap;
	jint width;
	jint height;
	jintArray array;
	jint *pixels;
} Pixels;

static int failed(JNIEnv *env) {
	if ((*env)->ExceptionCheck(env)) {
		(*env)->ExceptionClear(env);
		return 1;
	}
	return 0;
}

/* Reads the size and the pixels of bitmap; on success p->pixels points at them. */
static int lock(JNIEnv *env, jobject bitmap, Pixels *p) {
	jclass cls;
	jmethodID getPixels;

	p->array = NULL;
	p->pixels = NULL;
	p->bitmap = bitmap;
	if (bitmap == NULL)
		return ERR_NULL;
	cls = (*env)->GetObjectClass(env, bitmap);
	p->width = (*env)->CallIntMethod(env, bitmap,
			(*env)->GetMethodID(env, cls, "getWidth", "()I"));
	if (failed(env))
		return ERR_JAVA;
	p->height = (*env)->CallIntMethod(env, bitmap,
			(*env)->GetMethodID(env, cls, "getHeight", "()I"));
	if (failed(env))
		return ERR_JAVA;
	p->array = (*env)->NewIntArray(env, p->width * p->height);
	if (p->array == NULL || failed(env))
		return ERR_JAVA;
	getPixels = (*env)->GetMethodID(env, cls, "getPixels", "([IIIIIII)V");
	(*env)->CallVoidMethod(env, bitmap, getPixels, p->array, 0, p->width, 0, 0, p->width,
			p->height);
	if (failed(env))
		return ERR_JAVA;
	p->pixels = (*env)->GetIntArrayElements(env, p->array, NULL);
	if (p->pixels == NULL || failed(env))
		return ERR_JAVA;
	return OK;
}

/* Gives the pixels back; with write set they are first stored into the bitmap. */
static int unlock(JNIEnv *env, Pixels *p, int write) {
	int result = OK;

	if (p->pixels != NULL)
		(*env)->ReleaseIntArrayElements(env, p->array, p->pixels, write ? 0 : JNI_ABORT);
	if (write && p->pixels != NULL) {
		jclass cls = (*env)->GetObjectClass(env, p->bitmap);
		jmethodID setPixels = (*env)->GetMethodID(env, cls, "setPixels", "([IIIIIII)V");
		(*env)->CallVoidMethod(env, p->bitmap, setPixels, p->array, 0, p->width, 0, 0,
				p->width, p->height);
		if (failed(env))
			result = ERR_JAVA;
	}
	if (p->array != NULL)
		(*env)->DeleteLocalRef(env, p->array);
	p->pixels = NULL;
	p->array = NULL;
	return result;
}

static int clamp(int v) {
	return v < 0 ? 0 : (v > 255 ? 255 : v);
}

#define A(c) (((uint32_t) (c) >> 24) & 0xff)
#define R(c) (((uint32_t) (c) >> 16) & 0xff)
#define G(c) (((uint32_t) (c) >> 8) & 0xff)
#define B(c) ((uint32_t) (c) & 0xff)
#define ARGB(a, r, g, b) ((jint) (((uint32_t) (a) << 24) | ((uint32_t) (r) << 16) \
		| ((uint32_t) (g) << 8) | (uint32_t) (b)))

/*
 * Tone curves: for each channel the output at inputs 0, 64, 128, 192 and 255, joined by straight
 * lines; then the colour is pulled towards its grey by desat/256.
 */
typedef struct {
	unsigned char points[3][5];
	int desat;
} Curve;

static const Curve CURVES[] = {
	/* a: warm, faded blacks */
	{ { { 40, 96, 160, 220, 255 }, { 24, 80, 140, 200, 240 }, { 10, 56, 110, 165, 210 } }, 40 },
	/* b: cross-processed, yellow highlights and blue shadows */
	{ { { 0, 48, 136, 212, 255 }, { 0, 60, 138, 210, 250 }, { 60, 92, 124, 160, 190 } }, 0 },
	/* c: faded green-grey film */
	{ { { 30, 82, 134, 188, 235 }, { 40, 92, 142, 194, 240 }, { 36, 84, 128, 176, 220 } }, 90 },
	/* d: high contrast with red cast */
	{ { { 0, 56, 148, 224, 255 }, { 0, 40, 124, 208, 250 }, { 0, 36, 116, 196, 235 } }, 30 },
	/* e: cold morning, lifted blue */
	{ { { 0, 50, 116, 186, 245 }, { 10, 64, 128, 192, 250 }, { 50, 100, 156, 210, 255 } }, 50 },
	/* f: sepia print */
	{ { { 38, 100, 168, 226, 255 }, { 20, 78, 140, 200, 240 }, { 0, 50, 104, 160, 205 } }, 220 },
	/* g: washed-out pastel */
	{ { { 70, 114, 160, 208, 250 }, { 64, 110, 156, 204, 246 }, { 72, 116, 158, 200, 240 } }, 60 },
	/* h: dark, magenta shadows */
	{ { { 30, 60, 110, 180, 240 }, { 0, 36, 96, 168, 235 }, { 40, 66, 112, 176, 230 } }, 20 },
};

static void table(const unsigned char *points, unsigned char *lut) {
	static const int X[5] = { 0, 64, 128, 192, 255 };
	int s, x;

	for (s = 0; s < 4; s++)
		for (x = X[s]; x <= X[s + 1]; x++)
			lut[x] = (unsigned char) (points[s] + (points[s + 1] - points[s]) * (x - X[s])
					/ (X[s + 1] - X[s]));
}

static void curve(Pixels *p, const Curve *cv) {
	unsigned char lut[3][256];
	int c, n = p->width * p->height;

	for (c = 0; c < 3; c++)
		table(cv->points[c], lut[c]);
	for (c = 0; c < n; c++) {
		jint px = p->pixels[c];
		int r = lut[0][R(px)], g = lut[1][G(px)], b = lut[2][B(px)];
		int y = (r * 77 + g * 150 + b * 29) >> 8;
		r += (y - r) * cv->desat / 256;
		g += (y - g) * cv->desat / 256;
		b += (y - b) * cv->desat / 256;
		p->pixels[c] = ARGB(A(px), r, g, b);
	}
}

/* Blend modes, s the picture's channel, t the texture's. */
enum { MULTIPLY, SCREEN, OVERLAY, SOFT_LIGHT, HARD_LIGHT, COLOR_BURN, LIGHTEN, DARKEN };

static int blendChannel(int mode, int s, int t) {
	switch (mode) {
	case MULTIPLY:
		return s * t / 255;
	case SCREEN:
		return 255 - (255 - s) * (255 - t) / 255;
	case OVERLAY:
		return s < 128 ? 2 * s * t / 255 : 255 - 2 * (255 - s) * (255 - t) / 255;
	case SOFT_LIGHT:
		return s + (2 * t - 255) * (s * (255 - s) / 255) / 255;
	case HARD_LIGHT:
		return t < 128 ? 2 * s * t / 255 : 255 - 2 * (255 - s) * (255 - t) / 255;
	case COLOR_BURN:
		return t == 0 ? 0 : clamp(255 - (255 - s) * 255 / t);
	case LIGHTEN:
		return s > t ? s : t;
	default:
		return s < t ? s : t;
	}
}

/*
 * Blends texture over the picture with mode at opacity/256, weighted by the texture's own alpha;
 * the picture keeps its alpha.
 */
static void blend(Pixels *p, Pixels *tex, int mode, int opacity) {
	int c, n = p->width * p->height;

	for (c = 0; c < n; c++) {
		jint px = p->pixels[c], tx = tex->pixels[c];
		int w = (int) A(tx) * opacity / 255;
		int r = R(px), g = G(px), b = B(px);
		r += (blendChannel(mode, r, R(tx)) - r) * w / 256;
		g += (blendChannel(mode, g, G(tx)) - g) * w / 256;
		b += (blendChannel(mode, b, B(tx)) - b) * w / 256;
		p->pixels[c] = ARGB(A(px), clamp(r), clamp(g), clamp(b));
	}
}

static int toneCurve(JNIEnv *env, jobject bitmap, int which) {
	Pixels p;
	int result = lock(env, bitmap, &p);

	if (result == OK)
		curve(&p, &CURVES[which]);
	if (unlock(env, &p, result == OK) != OK)
		result = ERR_JAVA;
	return result;
}

/*
 * The textured effects: an optional tone curve (-1 for none), then texture1 and, when given,
 * texture2 blended over it.
 */
static int textured(JNIEnv *env, jobject bitmap, jobject texture1, jobject texture2,
		int which, int mode1, int opacity1, int mode2, int opacity2) {
	Pixels p, t1, t2;
	int result;

	t1.pixels = t2.pixels = NULL;
	t1.array = t2.array = NULL;
	result = lock(env, bitmap, &p);
	if (result == OK)
		result = lock(env, texture1, &t1);
	if (result == OK && mode2 >= 0)
		result = lock(env, texture2, &t2);
	if (result == OK && (t1.width != p.width || t1.height != p.height
			|| (mode2 >= 0 && (t2.width != p.width || t2.height != p.height))))
		result = ERR_SIZE;
	if (result == OK) {
		if (which >= 0)
			curve(&p, &CURVES[which]);
		blend(&p, &t1, mode1, opacity1);
		if (mode2 >= 0)
			blend(&p, &t2, mode2, opacity2);
	}
	unlock(env, &t2, 0);
	unlock(env, &t1, 0);
	if (unlock(env, &p, result == OK) != OK)
		result = ERR_JAVA;
	return result;
}

#define TONE(name, which) \
	JNIEXPORT jint JNICALL Java_com_android_library_graphics_vintage_VintageEffects_##name( \
			JNIEnv *env, jclass cls, jobject bitmap) { \
		return toneCurve(env, bitmap, which); \
	}

#define TEXTURED(name, which, mode, opacity) \
	JNIEXPORT jint JNICALL Java_com_android_library_graphics_vintage_VintageEffects_##name( \
			JNIEnv *env, jclass cls, jobject bitmap, jobject texture) { \
		return textured(env, bitmap, texture, NULL, which, mode, opacity, -1, 0); \
	}

TONE(a, 0)
TONE(b, 1)
TONE(c, 2)
TONE(d, 3)
TONE(e, 4)
TONE(f, 5)
TONE(g, 6)
TONE(h, 7)

TEXTURED(i, 0, OVERLAY, 200)
TEXTURED(j, -1, MULTIPLY, 180)
TEXTURED(k, 2, SCREEN, 120)
TEXTURED(l, 3, MULTIPLY, 255)
TEXTURED(m, 1, SOFT_LIGHT, 255)
TEXTURED(n, 4, HARD_LIGHT, 160)
TEXTURED(o, 6, LIGHTEN, 140)
TEXTURED(p, 7, DARKEN, 200)
TEXTURED(q, 5, COLOR_BURN, 220)

JNIEXPORT jint JNICALL Java_com_android_library_graphics_vintage_VintageEffects_r(
		JNIEnv *env, jclass cls, jobject bitmap, jobject texture1, jobject texture2) {
	return textured(env, bitmap, texture1, texture2, 0, SOFT_LIGHT, 220, MULTIPLY, 255);
}

JNIEXPORT jint JNICALL Java_com_android_library_graphics_vintage_VintageEffects_grayScale(
		JNIEnv *env, jclass cls, jobject bitmap) {
	Pixels p;
	int c, result = lock(env, bitmap, &p);

	if (result == OK)
		for (c = 0; c < p.width * p.height; c++) {
			jint px = p.pixels[c];
			int y = (R(px) * 77 + G(px) * 150 + B(px) * 29) >> 8;
			p.pixels[c] = ARGB(A(px), y, y, y);
		}
	if (unlock(env, &p, result == OK) != OK)
		result = ERR_JAVA;
	return result;
}

JNIEXPORT jint JNICALL Java_com_android_library_graphics_vintage_VintageEffects_invert(
		JNIEnv *env, jclass cls, jobject bitmap) {
	Pixels p;
	int c, result = lock(env, bitmap, &p);

	if (result == OK)
		for (c = 0; c < p.width * p.height; c++)
			p.pixels[c] = (jint) ((uint32_t) p.pixels[c] ^ 0x00ffffffu);
	if (unlock(env, &p, result == OK) != OK)
		result = ERR_JAVA;
	return result;
}
