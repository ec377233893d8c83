// Stand-in for the meeting-room board: the H.264 encoder of its screen stream.
package board;

import java.io.ByteArrayOutputStream;

/**
 * Writes one picture as a self-contained H.264 access unit (Annex B: SPS, PPS, one IDR slice) in
 * the Baseline profile, each macroblock stored as I_PCM (raw samples). Any H.264 decoder shows it;
 * it is large, which suits a loopback link.
 */
final class H264IntraWriter {

    private static final int MB_TYPE_I_PCM = 25;
    private static final int SLICE_TYPE_I = 7;

    private final int mWidth;
    private final int mHeight;
    private final int mMbWidth;
    private final int mMbHeight;
    private int mIdrPicId;

    /**
     * @param width  even
     * @param height even
     */
    H264IntraWriter(int width, int height) {
        mWidth = width;
        mHeight = height;
        mMbWidth = (width + 15) / 16;
        mMbHeight = (height + 15) / 16;
    }

    /**
     * @param rgb width * height pixels, 0xRRGGBB, row by row
     */
    byte[] encode(int[] rgb) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        writeNal(out, 0x67, sps());
        writeNal(out, 0x68, pps());
        writeNal(out, 0x65, slice(rgb));
        return out.toByteArray();
    }

    private byte[] sps() {
        Bits bits = new Bits();
        bits.u(8, 66); // Baseline
        bits.u(8, 0xC0); // constraint_set0 and constraint_set1
        bits.u(8, 40); // level 4.0
        bits.ue(0); // seq_parameter_set_id
        bits.ue(0); // log2_max_frame_num_minus4
        bits.ue(2); // pic_order_cnt_type: output order is decoding order
        bits.ue(1); // max_num_ref_frames
        bits.u(1, 0); // gaps_in_frame_num_value_allowed_flag
        bits.ue(mMbWidth - 1);
        bits.ue(mMbHeight - 1);
        bits.u(1, 1); // frame_mbs_only_flag
        bits.u(1, 1); // direct_8x8_inference_flag
        boolean crop = mMbWidth * 16 != mWidth || mMbHeight * 16 != mHeight;
        bits.u(1, crop ? 1 : 0);
        if (crop) {
            // In 4:2:0 the offsets count pairs of samples.
            bits.ue(0);
            bits.ue((mMbWidth * 16 - mWidth) / 2);
            bits.ue(0);
            bits.ue((mMbHeight * 16 - mHeight) / 2);
        }
        bits.u(1, 0); // vui_parameters_present_flag
        bits.trailing();
        return bits.toByteArray();
    }

    private static byte[] pps() {
        Bits bits = new Bits();
        bits.ue(0); // pic_parameter_set_id
        bits.ue(0); // seq_parameter_set_id
        bits.u(1, 0); // entropy_coding_mode_flag: CAVLC
        bits.u(1, 0); // bottom_field_pic_order_in_frame_present_flag
        bits.ue(0); // num_slice_groups_minus1
        bits.ue(0); // num_ref_idx_l0_default_active_minus1
        bits.ue(0); // num_ref_idx_l1_default_active_minus1
        bits.u(1, 0); // weighted_pred_flag
        bits.u(2, 0); // weighted_bipred_idc
        bits.se(0); // pic_init_qp_minus26
        bits.se(0); // pic_init_qs_minus26
        bits.se(0); // chroma_qp_index_offset
        bits.u(1, 0); // deblocking_filter_control_present_flag
        bits.u(1, 0); // constrained_intra_pred_flag
        bits.u(1, 0); // redundant_pic_cnt_present_flag
        bits.trailing();
        return bits.toByteArray();
    }

    private byte[] slice(int[] rgb) {
        Bits bits = new Bits();
        bits.ue(0); // first_mb_in_slice
        bits.ue(SLICE_TYPE_I);
        bits.ue(0); // pic_parameter_set_id
        bits.u(4, 0); // frame_num
        bits.ue(mIdrPicId); // two IDR pictures in a row need different ids
        mIdrPicId ^= 1;
        bits.u(1, 0); // no_output_of_prior_pics_flag
        bits.u(1, 0); // long_term_reference_flag
        bits.se(0); // slice_qp_delta
        byte[] luma = new byte[256];
        byte[] cb = new byte[64];
        byte[] cr = new byte[64];
        for (int mbY = 0; mbY < mMbHeight; mbY++) {
            for (int mbX = 0; mbX < mMbWidth; mbX++) {
                samples(rgb, mbX * 16, mbY * 16, luma, cb, cr);
                bits.ue(MB_TYPE_I_PCM);
                bits.align();
                bits.bytes(luma);
                bits.bytes(cb);
                bits.bytes(cr);
            }
        }
        bits.trailing();
        return bits.toByteArray();
    }

    /**
     * BT.601 studio-range samples of the macroblock at (left, top); outside the picture the edge
     * pixels repeat.
     */
    private void samples(int[] rgb, int left, int top, byte[] luma, byte[] cb, byte[] cr) {
        for (int y = 0; y < 16; y++) {
            for (int x = 0; x < 16; x++) {
                int pixel = rgb[Math.min(top + y, mHeight - 1) * mWidth + Math.min(left + x, mWidth - 1)];
                int r = (pixel >> 16) & 0xFF;
                int g = (pixel >> 8) & 0xFF;
                int b = pixel & 0xFF;
                luma[y * 16 + x] = (byte) (((66 * r + 129 * g + 25 * b + 128) >> 8) + 16);
                if ((x & 1) == 0 && (y & 1) == 0) {
                    cb[(y / 2) * 8 + x / 2] = (byte) (((-38 * r - 74 * g + 112 * b + 128) >> 8) + 128);
                    cr[(y / 2) * 8 + x / 2] = (byte) (((112 * r - 94 * g - 18 * b + 128) >> 8) + 128);
                }
            }
        }
    }

    /**
     * Start code, NAL header, then the payload with emulation prevention bytes.
     */
    private static void writeNal(ByteArrayOutputStream out, int header, byte[] rbsp) {
        out.write(0);
        out.write(0);
        out.write(0);
        out.write(1);
        out.write(header);
        int zeros = 0;
        for (byte value : rbsp) {
            if (zeros == 2 && (value & 0xFF) <= 3) {
                out.write(3);
                zeros = 0;
            }
            out.write(value);
            zeros = value == 0 ? zeros + 1 : 0;
        }
    }

    /**
     * Writes bits most significant first.
     */
    private static final class Bits {
        private final ByteArrayOutputStream mOut = new ByteArrayOutputStream();
        private int mCurrent;
        private int mCount;

        void u(int count, int value) {
            for (int i = count - 1; i >= 0; i--) {
                mCurrent = (mCurrent << 1) | ((value >> i) & 1);
                if (++mCount == 8) {
                    mOut.write(mCurrent);
                    mCurrent = 0;
                    mCount = 0;
                }
            }
        }

        void ue(int value) {
            int code = value + 1;
            int length = 32 - Integer.numberOfLeadingZeros(code);
            u(length - 1, 0);
            u(length, code);
        }

        void se(int value) {
            ue(value > 0 ? 2 * value - 1 : -2 * value);
        }

        void align() {
            while (mCount != 0) {
                u(1, 0);
            }
        }

        void bytes(byte[] values) {
            mOut.write(values, 0, values.length);
        }

        void trailing() {
            u(1, 1);
            align();
        }

        byte[] toByteArray() {
            return mOut.toByteArray();
        }
    }
}
