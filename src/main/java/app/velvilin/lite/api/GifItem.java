/*
 * Describes one animated item by a required string id, integer width and height, preview and mp4
 * strings and a long size, with a kotlinx.serialization serializer over six indexed fields.
 * deserialize reads fields in whatever order decodeElementIndex yields and builds a bit set of
 * which appeared. The constructor rejects input without id and fills every other missing field
 * with 0, an empty string or 0L. serialize writes id unconditionally and each other field only
 * when it differs from that fallback or the encoder asks for defaults, so decoding the output
 * yields an equal item.
 */
package app.velvilin.lite.api;

import kotlinx.serialization.UnknownFieldException;

import kotlinx.serialization.encoding.CompositeEncoder;

import K4.M_2;
import K4.O_2;

import util.ApiPaths;

import l4.h_2;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.StringSerializer;

public final class GifItem {

	public static final Companion Companion = new Companion();

	public final String id;

	public final int w;

	public final int h;

	public final String preview;

	public final String mp4;

	public final long size;

	// seen: bit set of the fields that were present in the input; "id" is required
	public GifItem(int seen, String str, int width, int height, String str2, String str3, long sizeValue) {
		// Bit 1 is id. When it is clear, M_2.f is handed the bit set, the required mask 1 and the
		// descriptor; if that call returns, throw null raises a NullPointerException, so no
		// GifItem is built without bit 1.
		if (1 != (seen & 1)) {
			M_2.f(seen, 1, $serializer.INSTANCE.getDescriptor());
			throw null;
		}
		this.id = str;
		// Bits 2, 4, 8, 16 and 32 map to w, h, preview, mp4 and size, the same masks deserialize
		// sets for indices 1 to 5. For seen 11 (1 + 2 + 8) the item keeps id, w and preview, and
		// the rest take their fallbacks.
		if ((seen & 2) == 0) {
			this.w = 0;
		} else {
			this.w = width;
		}
		if ((seen & 4) == 0) {
			this.h = 0;
		} else {
			this.h = height;
		}
		if ((seen & 8) == 0) {
			this.preview = "";
		} else {
			this.preview = str2;
		}
		if ((seen & 16) == 0) {
			this.mp4 = "";
		} else {
			this.mp4 = str3;
		}
		if ((seen & 32) == 0) {
			this.size = 0L;
		} else {
			this.size = sizeValue;
		}
	}

	public final boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof GifItem)) {
			return false;
		}
		GifItem gifItem = (GifItem) obj;
		if (!h_2.a(this.id, gifItem.id)) {
			return false;
		}
		if (this.w != gifItem.w) {
			return false;
		}
		if (this.h != gifItem.h) {
			return false;
		}
		if (!h_2.a(this.preview, gifItem.preview)) {
			return false;
		}
		if (!h_2.a(this.mp4, gifItem.mp4)) {
			return false;
		}
		return this.size == gifItem.size;
	}

	public final int hashCode() {
		// The int fields are folded in with multiply-by-31 steps in declaration order, then
		// preview and mp4 are combined through ApiPaths.combineHash. id is dereferenced unguarded.
		int hash = ApiPaths.combineHash(ApiPaths.combineHash(((this.id.hashCode() * 31 + this.w) * 31 + this.h) * 31, 31, this.preview), 31, this.mp4);
		long sizeValue = this.size;
		// Folds the long's high half onto its low half: size 0x100000002 gives 0x100000002 ^ 0x1 =
		// 0x100000003, and the int cast keeps 3.
		return hash + (int) (sizeValue ^ (sizeValue >>> 32));
	}

	public final String toString() {
		return "GifItem(id=" + this.id + ", w=" + this.w + ", h=" + this.h + ", preview=" + this.preview + ", mp4=" + this.mp4 + ", size=" + this.size + ")";
	}

	public static final class Companion {
		public final KSerializer serializer() {
			return $serializer.INSTANCE;
		}
	}

	public static final class $serializer implements GeneratedSerializer {
		public static final $serializer INSTANCE;
		private static final SerialDescriptor descriptor;

		static {
			$serializer instance = new $serializer();
			INSTANCE = instance;
			O_2 serialDescriptor = new O_2("app.velvilin.lite.api.GifItem", instance, 6);
			// id is the one element registered with false, and it is also the one field the
			// constructor demands. The order here sets indices 0 to 5, which the switch in
			// deserialize and the writes in serialize use.
			serialDescriptor.l("id", false);
			serialDescriptor.l("w", true);
			serialDescriptor.l("h", true);
			serialDescriptor.l("preview", true);
			serialDescriptor.l("mp4", true);
			serialDescriptor.l("size", true);
			descriptor = serialDescriptor;
		}

		private $serializer() {}

		public final KSerializer[] childSerializers() {
			StringSerializer stringSerializer = StringSerializer.INSTANCE;
			IntSerializer intSerializer = IntSerializer.INSTANCE;
			// Entry order must follow the descriptor indices: id, w, h, preview, mp4, size.
			return new KSerializer[]{stringSerializer, intSerializer, intSerializer, stringSerializer, stringSerializer, LongSerializer.INSTANCE};
		}

		public final GifItem deserialize(Decoder decoder) {
			h_2.e(decoder, "decoder");
			SerialDescriptor desc = descriptor;
			CompositeDecoder input = decoder.beginStructure(desc);
			boolean reading = true;
			int seen = 0;
			int width = 0;
			int height = 0;
			String str = null;
			String str2 = null;
			String str3 = null;
			long sizeValue = 0;
			while (reading) {
				int index = input.decodeElementIndex(desc);
				// Index -1 (DECODE_DONE) ends the loop, and anything other than 0 to 5 throws
				// UnknownFieldException. The locals start at the same fallbacks, but the
				// constructor decides from the bits, not from these starting values.
				switch (index) {
					case -1:
						reading = false;
						break;
					case 0:
						str = input.decodeStringElement(desc, 0);
						seen |= 1;
						break;
					case 1:
						width = input.decodeIntElement(desc, 1);
						seen |= 2;
						break;
					case 2:
						height = input.decodeIntElement(desc, 2);
						seen |= 4;
						break;
					case 3:
						str2 = input.decodeStringElement(desc, 3);
						seen |= 8;
						break;
					case 4:
						str3 = input.decodeStringElement(desc, 4);
						seen |= 16;
						break;
					case 5:
						sizeValue = input.decodeLongElement(desc, 5);
						seen |= 32;
						break;
					default:
						throw new UnknownFieldException(index);
				}
			}
			input.endStructure(desc);
			return new GifItem(seen, str, width, height, str2, str3, sizeValue);
		}

		public final SerialDescriptor getDescriptor() {
			return descriptor;
		}

		public final void serialize(Encoder encoder, GifItem gifItem) {
			h_2.e(encoder, "encoder");
			h_2.e(gifItem, "value");
			SerialDescriptor desc = descriptor;
			CompositeEncoder output = encoder.beginStructure(desc);
			String str = gifItem.id;
			long sizeValue = gifItem.size;
			String str2 = gifItem.mp4;
			String str3 = gifItem.preview;
			int height = gifItem.h;
			int width = gifItem.w;
			// id has no default, so it is written on every call, even when it is an empty string.
			output.encodeStringElement(desc, 0, str);
			if (output.shouldEncodeElementDefault(desc, 1) || width != 0) {
				output.encodeIntElement(desc, 1, width);
			}
			if (output.shouldEncodeElementDefault(desc, 2) || height != 0) {
				output.encodeIntElement(desc, 2, height);
			}
			// preview is compared to "" rather than null, since "" is what the constructor stores
			// when the field is missing; mp4 below follows the same rule.
			if (output.shouldEncodeElementDefault(desc, 3) || !h_2.a(str3, "")) {
				output.encodeStringElement(desc, 3, str3);
			}
			if (output.shouldEncodeElementDefault(desc, 4) || !h_2.a(str2, "")) {
				output.encodeStringElement(desc, 4, str2);
			}
			if (output.shouldEncodeElementDefault(desc, 5) || sizeValue != 0) {
				output.encodeLongElement(desc, 5, sizeValue);
			}
			output.endStructure(desc);
		}

		public KSerializer[] typeParametersSerializers() {
			return M_2.b;
		}

		@Override
		public void serialize(Encoder encoder, Object obj) {
			serialize(encoder, (GifItem) obj);
		}
	}

}
