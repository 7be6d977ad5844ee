/*
 * Renders a profile backdrop into a bitmap the size of the view, then reuses that bitmap on later
 * draws. The backdrop is a solid colour or a multi-stop gradient, overlaid with either a
 * centre-cropped banner image or a seeded scatter of sticker images. applyBackground stores the
 * background, clears the cached and loaded bitmaps, and enqueues image requests whose
 * BackgroundListener targets hold this view. onDraw rebuilds the cache only while it is null;
 * onSizeChanged and setGridTop also drop it. pickContrastColor reads the same background to choose
 * a foreground colour.
 */
package app.velvilin.lite.ui.profile;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.View;

import app.velvilin.lite.api.BackgroundSticker;
import app.velvilin.lite.api.ProfileBackground;
import app.velvilin.lite.api.ProfileBanner;

import app.badge.BackgroundColors;
import app.badge.ItemTransform;
import app.badge.ProfileLayouts;

import androidx.core.graphics.ColorUtils;

import app.factory.ServiceLocator;

import coil.ImageLoader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;

import listeners.BackgroundListener;

import kotlin.jvm.internal.Ref.IntRef;
import kotlin.text.StringsKt;

import coil.request.ImageRequest;

import elements.ActionTask;

public final class ProfileBackgroundView extends View {
	/**
	 * Background being rendered; for a null input this is a synthesised flat accent background
	 * while hasBackground stays false.
	 */
	public ProfileBackground background;
	public boolean hasBackground;
	public Bitmap patternBitmap;
	public Bitmap bannerBitmap;
	/**
	 * Full-size render reused by onDraw; null means the next draw must rebuild it from background
	 * and the loaded images.
	 */
	public Bitmap cachedBitmap;
	/**
	 * Pixel offset added to the banner height in onDraw; null means the banner height comes from
	 * the width alone.
	 */
	public Integer gridTop;
	public final Paint paint = new Paint(3);

	public ProfileBackgroundView(Context context) {
		this(context, null);
	}

	public ProfileBackgroundView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Accepts only '#' plus exactly six hex digits, so eight-digit forms and named colours yield
	 * null instead of reaching Color.parseColor.
	 */
	public static Integer parseHexColor(String hex) {
		if (hex != null) {
			Pattern pattern = Pattern.compile("^#[0-9a-fA-F]{6}$");
			if (pattern.matcher(hex).matches()) {
				return Color.parseColor(hex);
			}
		}

		return null;
	}

	public final void applyBackground(ProfileBackground bg, int accent) {
		// Returns early when an equal background is already shown and a render exists. For null
		// input only the presence flag is compared, so the accent is not rechecked while a cached
		// bitmap exists.
		if (this.hasBackground == (bg != null) && (bg == null || bg.equals(this.background)) && this.cachedBitmap != null) {
			return;
		}

		this.hasBackground = bg != null;
		ProfileBackground current;
		if (bg == null) {
			// Without a custom background, fall back to a flat background in the accent colour.
			String hex = String.format("#%06x", Arrays.copyOf(new Object[]{Integer.valueOf(accent & 0xffffff)}, 1));
			current = new ProfileBackground(hex);
		} else {
			current = bg;
		}

		this.background = current;
		Long stickerId = null;
		// Clearing these before enqueuing keeps images from the previous background out of renders
		// made while the new loads are pending.
		this.cachedBitmap = null;
		this.patternBitmap = null;
		this.bannerBitmap = null;
		ProfileBanner validBanner = ProfileLayouts.validBanner(bg);
		if (validBanner != null) {
			String bannerUrl = validBanner.url;
			// Key is "bnr", the text after the last '?' (the whole URL if there is none), then the
			// version; "a/b?x=1" with version 3 gives "bnrx=1#v3", so a new version misses both
			// caches.
			String key = "bnr" + StringsKt.substringAfterLast(bannerUrl, '?', bannerUrl) + "#v" + validBanner.version;
			ImageLoader loader = ServiceLocator.getSyncManager();
			Context context = this.getContext();
			ImageRequest.Builder builder = new ImageRequest.Builder(context);
			builder.data(bannerUrl);
			builder.size(1280);
			// onDraw paints the result into a software Canvas, which cannot draw hardware bitmaps.
			builder.allowHardware(false);
			builder.memoryCacheKey(key);
			builder.diskCacheKey(key);
			builder.target(new BackgroundListener(14, this));
			loader.enqueue(builder.build());
		}

		ProfileBackground loaded = this.background;
		BackgroundSticker sticker;
		String url;
		// A sticker is requested only when there is no valid banner, matching onDraw, which draws
		// either the banner or the stickers.
		if (loaded == null || (sticker = loaded.sticker) == null || (url = sticker.url) == null || validBanner != null) {
			url = null;
		}

		if (url != null) {
			ImageLoader loader = ServiceLocator.getSyncManager();
			Context context = this.getContext();
			ImageRequest.Builder builder = new ImageRequest.Builder(context);
			builder.data(url);
			builder.size(256);
			builder.allowHardware(false);
			ProfileBackground withSticker = this.background;
			if (withSticker != null) {
				BackgroundSticker currentSticker = withSticker.sticker;
				if (currentSticker != null) {
					stickerId = currentSticker.id;
				}
			}

			builder.memoryCacheKey("bgs" + stickerId);
			builder.target(new BackgroundListener(19, this));
			loader.enqueue(builder.build());
		}

		// cachedBitmap is now null, so the next onDraw repaints the colours at once; loaded images
		// arrive later through the listeners.
		this.invalidate();
	}

	/**
	 * Returns null without a custom background. Returns -1 when a banner is valid, when the first
	 * colour fails to parse, or when the gradient midpoint (blend of color and color2, or color
	 * alone) has luminance at most 0.179.
	 */
	public final Integer pickContrastColor() {
		Integer result = -1;
		if (!this.hasBackground) {
			return null;
		}

		if (ProfileLayouts.validBanner(this.background) == null) {
			ProfileBackground current = this.background;
			Integer startColor = parseHexColor(current != null ? current.color : null);
			if (startColor != null) {
				int start = startColor;
				ProfileBackground again = this.background;
				Integer endColor = parseHexColor(again != null ? again.color2 : null);
				// Light backgrounds get a dark foreground colour.
				if (ColorUtils.calculateLuminance(ColorUtils.blendARGB(start, endColor != null ? endColor.intValue() : start, 0.5F)) > 0.179) {
					result = Color.parseColor("#0d0221");
				}
			}
		}

		return result;
	}

	public final Integer getGridTop() {
		return this.gridTop;
	}

	@Override
	public final void onDraw(Canvas canvas) {
		// Bitmap.createBitmap rejects zero dimensions, so nothing is rendered or cached until the
		// view has a size.
		if (this.getWidth() != 0 && this.getHeight() != 0) {
			Bitmap cached = this.cachedBitmap;
			if (cached == null) {
				Bitmap bitmap = Bitmap.createBitmap(this.getWidth(), this.getHeight(), Bitmap.Config.ARGB_8888);
				Canvas bitmapCanvas = new Canvas(bitmap);
				ProfileBackground bg = this.background;
				if (bg != null) {
					int rotation = bg.stickerRotation;
					String color2 = bg.color2;
					String color = bg.color;
					String gradient = bg.gradient;
					Integer startColor = parseHexColor(color);
					int baseColor;
					if (startColor != null) {
						baseColor = startColor;
					} else {
						baseColor = -7829368;
					}

					Integer endColor = parseHexColor(color2);
					Paint paint = new Paint(1);
					float width = (float) this.getWidth();
					float height = (float) this.getHeight();
					ProfileBanner banner = ProfileLayouts.validBanner(bg);
					List<Pair<Float, String>> stops;
					// A gradient needs a parsable second colour, a style other than "flat", and no
					// banner; otherwise stops stay empty and a solid fill is used.
					if (endColor != null && !"flat".equals(gradient) && banner == null) {
						Float one = 1.0F;
						Float zero = 0.0F;
						// Sample the gradient and accumulate the colour distance between neighbouring samples,
						// so that the stops below are spread evenly by perceived change.
						List<String> samples = new ArrayList<>(65);
						// Samples t = 0, 1/64, ... 1; distances[i] then holds the cumulative Lab
						// distance from sample 0 to sample i, with distances[0] left at zero.
						for (int step = 0; step <= 64; step++) {
							samples.add(BackgroundColors.mixColors(color, color2, (double) step / 64));
						}

						double[] distances = new double[65];
						for (int step = 0; step < 64; step++) {
							double[] from = BackgroundColors.toLab(samples.get(step));
							double[] to = BackgroundColors.toLab(samples.get(step + 1));
							distances[step + 1] = Math.sqrt(Math.pow(from[0] - to[0], 2) + Math.pow(from[1] - to[1], 2) + Math.pow(from[2] - to[2], 2)) + distances[step];
						}

						double total = distances[64];
						// A zero total means the samples never change colour, so two plain end
						// stops suffice.
						if (total <= 0.0) {
							stops = Arrays.asList(new Pair<>(zero, color), new Pair<>(one, color2));
						} else {
							List<Pair<Float, String>> evenStops = new ArrayList<>(9);
							// Inner stop k sits at offset k/8 but takes its colour where
							// cumulative distance reaches k*total/8. With total 80 and k 3, the
							// target is 30; if distances[20] is 28 and distances[21] is 32, the
							// segment is 20 and the position is 20.5/64. The segment index stops
							// at 63, so segment + 1 stays within the array.
							for (int stopIndex = 0; stopIndex < 9; stopIndex++) {
								Pair<Float, String> stop;
								if (stopIndex == 0) {
									stop = new Pair<>(zero, color);
								} else if (stopIndex != 8) {
									double target = stopIndex * total / 8;
									int segment;
									for (segment = 0; segment < 63; segment++) {
										if (!(distances[segment + 1] < target)) {
											break;
										}
									}

									double upper = distances[segment + 1];
									double lower = distances[segment];
									double span = upper - lower;
									double position = (segment + (span > 0.0 ? (target - lower) / span : 0.0)) / 64;
									Float offset = (float) stopIndex / 8;
									stop = new Pair<>(offset, BackgroundColors.mixColors(color, color2, position));
								} else {
									stop = new Pair<>(one, color2);
								}

								evenStops.add(stop);
							}

							stops = evenStops;
						}
					} else {
						stops = Collections.emptyList();
					}

					int[] colors = new int[stops.size()];
					for (int index = 0; index < stops.size(); index++) {
						colors[index] = Color.parseColor(stops.get(index).second);
					}

					float[] positions = new float[stops.size()];
					for (int index = 0; index < stops.size(); index++) {
						positions[index] = stops.get(index).first.floatValue();
					}

					Shader shader;
					if (stops.isEmpty()) {
						shader = null;
					} else if ("vertical".equals(gradient)) {
						shader = new LinearGradient(0.0F, 0.0F, 0.0F, height, colors, positions, Shader.TileMode.CLAMP);
					} else if ("diagonal".equals(gradient)) {
						shader = new LinearGradient(0.0F, 0.0F, width, height, colors, positions, Shader.TileMode.CLAMP);
					} else {
						shader = new RadialGradient(width / 2, height / 2, Math.max(width, height) * 0.75F, colors, positions, Shader.TileMode.CLAMP);
					}

					paint.setShader(shader);
					if (paint.getShader() == null) {
						// With a banner and a non-flat style, a valid color2 fills behind the
						// banner; otherwise the first colour or the fallback is used.
						paint.setColor(banner != null && !"flat".equals(gradient) && endColor != null ? endColor.intValue() : baseColor);
					}

					bitmapCanvas.drawRect(0.0F, 0.0F, width, height, paint);
					Paint bitmapPaint = this.paint;
					if (banner != null) {
						String aspect = banner.aspect;
						Bitmap bannerImage = this.bannerBitmap;
						if (bannerImage != null) {
							float density = this.getResources().getDisplayMetrics().density;
							Integer top = this.gridTop;
							float bannerHeight;
							// With gridTop set, the width is capped at 480 dp before dividing by
							// the aspect. If parseAspect gives 2 at width 1080, density 3 and
							// gridTop 100, that is 540 + 100 = 640; a 900-pixel view still draws
							// 900 high.
							if (top != null) {
								float topOffset = top.intValue();
								bannerHeight = Math.min(width, (float) (density * 480.0)) / (float) ProfileLayouts.parseAspect(aspect) + topOffset;
							} else {
								bannerHeight = width / (float) ProfileLayouts.parseAspect(aspect);
							}

							float drawHeight = (float) Math.ceil(Math.max(bannerHeight, height));
							// Centre-crop the banner to cover the drawn area.
							float scale = Math.max(width / bannerImage.getWidth(), drawHeight / bannerImage.getHeight());
							float sourceWidth = width / scale;
							float sourceHeight = drawHeight / scale;
							float two = 2;
							Rect source = new Rect((int) ((bannerImage.getWidth() - sourceWidth) / two), (int) ((bannerImage.getHeight() - sourceHeight) / two),
									(int) ((bannerImage.getWidth() + sourceWidth) / two), (int) ((bannerImage.getHeight() + sourceHeight) / two));
							RectF target = new RectF(0.0F, 0.0F, width, drawHeight);
							// The shared paint may still carry sticker opacity from an earlier
							// render.
							bitmapPaint.setAlpha(255);
							bitmapCanvas.drawBitmap(bannerImage, source, target, bitmapPaint);
						}
					} else {
						Bitmap stickerImage = this.patternBitmap;
						if (stickerImage != null) {
							float density = this.getResources().getDisplayMetrics().density;
							// Opacity is a percent clamped to 10 to 100; 50 gives 127.
							bitmapPaint.setAlpha((int) (Math.min(Math.max(bg.stickerOpacity, 10), 100) * 255 / 100.0F));
							double widthDp = width / density;
							double heightDp = height / density;
							int seed = bg.stickerSeed;
							// Columns come from sqrt(aspect * cells), rows from ceil(cells /
							// columns), so the grid holds at least count cells. 360x640 dp with
							// count 12 gives 3 columns and 4 rows.
							int count = Math.min(Math.max(bg.stickerCount, 0), 40);
							double cells = Math.max(1, count);
							int columns = Math.max(1,
									(int) Math.round(Math.sqrt((widthDp > 0.0 && heightDp > 0.0 ? widthDp / heightDp : 1.0) * cells)));
							double columnCount = columns;
							int rows = Math.max(1, (int) Math.ceil(cells / columnCount));
							IntRef state = new IntRef();
							state.element = seed * -1640531535;
							// Seeded random source, so the same background always yields the same layout.
							ActionTask random = new ActionTask(13, state);
							int cellCount = columns * rows;
							int[] order = new int[cellCount];
							for (int index = 0; index < cellCount; index++) {
								order[index] = index;
							}

							// Shuffle the grid cells.
							for (int index = cellCount - 1; index > 0; index--) {
								int other = (int) Math.floor(((Number) random.invoke()).doubleValue() * (index + 1));
								int swap = order[index];
								order[index] = order[other];
								order[other] = swap;
							}

							if (count < 0) {
								throw new IllegalArgumentException("Requested element count " + count + " is less than zero.");
							}

							// The first count shuffled cells are used, or all of them when count
							// reaches the cell count.
							List<Integer> selected = Collections.emptyList();
							if (count != 0) {
								if (count >= cellCount) {
									List<Integer> all = new ArrayList<>(cellCount);
									for (int cell : order) {
										all.add(cell);
									}

									selected = all;
								} else if (count != 1) {
									List<Integer> taken = new ArrayList<>(count);
									int takenCount = 0;
									for (int index = 0; index < cellCount; index++) {
										taken.add(Integer.valueOf(order[index]));
										takenCount++;
										if (takenCount == count) {
											break;
										}
									}

									selected = taken;
								} else {
									selected = Collections.singletonList(order[0]);
								}
							}

							List<ItemTransform> items = new ArrayList<>(selected.size());
							// Each sticker consumes five draws in fixed order, the last discarded,
							// so changing this order moves every later sticker. Position jitters
							// by up to 0.35 cell around the cell centre; a draw r gives angle (2r
							// - 1) * 18 and scale 0.4r + 0.8.
							for (Integer cell : selected) {
								int cellIndex = cell.intValue();
								int column = cellIndex % columns;
								double jitterX = ((Number) random.invoke()).doubleValue();
								int row = cellIndex / columns;
								double y = (((Number) random.invoke()).doubleValue() * 2 - 1) * 0.35 + (row + 0.5);
								double angle = (((Number) random.invoke()).doubleValue() * 2 - 1) * 18.0;
								double scale = ((Number) random.invoke()).doubleValue() * 0.3999999999999999 + 0.8;
								random.invoke();
								items.add(new ItemTransform(((jitterX * 2 - 1) * 0.35 + (column + 0.5)) / columnCount, y / rows, angle, scale));
							}

							for (ItemTransform item : items) {
								int stickerSize = bg.stickerSize;
								String motion = bg.motion;
								double itemRotation = item.rotation;
								// Base size is 56 dp scaled by stickerSize percent and the item
								// scale; 100 percent at scale 1 gives 56 dp.
								int size = (int) Math.round(stickerSize / 100.0 * 56 * item.scale);
								double angle = rotation + itemRotation;
								double radians = 3.141592653589793 * angle / 180;
								double extent;
								// |sin| + |cos| is the bounding-box factor of a rotated square;
								// "spin" uses its maximum, root 2, so margins cover every angle.
								if (motion.equals("spin")) {
									extent = Math.sqrt(2.0);
								} else {
									extent = Math.abs(Math.sin(radians)) + Math.abs(Math.cos(radians));
								}

								double half = size / 2.0 * extent;
								double marginY = (motion.equals("float") ? 5.0 : 0.0) + half;
								double centerX;
								// A view too narrow for the sticker centres it; otherwise x maps
								// into the range from half to widthDp minus half.
								if (widthDp <= 2 * half) {
									centerX = widthDp / 2;
								} else {
									centerX = (widthDp - 2 * half) * item.x + half;
								}

								double centerY = heightDp <= 2 * marginY ? heightDp / 2 : (heightDp - 2 * marginY) * item.y + marginY;
								float pixelX = (float) (centerX * density);
								float pixelY = (float) (centerY * density);
								float radius = size * density / 2;
								// Rotates about the sticker centre; save and restore keep each
								// rotation from affecting later stickers.
								bitmapCanvas.save();
								bitmapCanvas.rotate((float) angle, pixelX, pixelY);
								bitmapCanvas.drawBitmap(stickerImage, null, new RectF(pixelX - radius, pixelY - radius, pixelX + radius, pixelY + radius), bitmapPaint);
								bitmapCanvas.restore();
							}
						}
					}
				}

				// Stored even when background is null, so later draws reuse the blank bitmap.
				cached = this.cachedBitmap = bitmap;
			}

			canvas.drawBitmap(cached, 0.0F, 0.0F, null);
		}
	}

	@Override
	public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Height is taken only from an exact spec and is 0 otherwise, so the parent must fix it.
		int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY ? MeasureSpec.getSize(heightMeasureSpec) : 0;
		setMeasuredDimension(View.getDefaultSize(0, widthMeasureSpec), height);
	}

	@Override
	public final void onSizeChanged(int w, int h, int oldw, int oldh) {
		// Drops the render so the next onDraw builds a bitmap at the new dimensions.
		this.cachedBitmap = null;
	}

	public final void setGridTop(Integer value) {
		// Banner height depends on gridTop, so only a changed value drops the render and redraws.
		if (java.util.Objects.equals(this.gridTop, value)) {
			return;
		}

		this.gridTop = value;
		this.cachedBitmap = null;
		this.invalidate();
	}
}
