// Part of the computer stand-in (stubs/computer), a stand-in for the desktop receiver program
// that can't be had: it makes the H.264 picture the stand-in streams to a phone-side player.
package computer;

import java.io.ByteArrayOutputStream;

/**
 * A small H.264 (Annex B) stream without an encoder: a Baseline sequence and picture parameter
 * set, then every picture an IDR slice whose macroblocks are all I_PCM (raw samples), showing
 * coloured bars that move by 8 pixels per picture. Any H.264 decoder plays it.
 */
public final class H264TestPattern {
    public final int width;
    public final int height;

    /** width and height in pixels, multiples of 16. */
    public H264TestPattern(int width, int height) {
        if (width % 16 != 0 || height % 16 != 0) {
            throw new IllegalArgumentException("width and height must be multiples of 16");
        }
        this.width = width;
        this.height = height;
    }

    /** Sequence and picture parameter sets, each with its start code (the codec config). */
    public byte[] config() {
        BitWriter sps = new BitWriter();
        sps.bits(66, 8);            // profile_idc: Baseline
        sps.bits(0xC0, 8);          // constraint_set0 and constraint_set1
        sps.bits(40, 8);            // level_idc 4.0
        sps.ue(0);                  // seq_parameter_set_id
        sps.ue(0);                  // log2_max_frame_num_minus4
        sps.ue(2);                  // pic_order_cnt_type
        sps.ue(1);                  // max_num_ref_frames
        sps.bit(0);                 // gaps_in_frame_num_value_allowed_flag
        sps.ue(width / 16 - 1);     // pic_width_in_mbs_minus1
        sps.ue(height / 16 - 1);    // pic_height_in_map_units_minus1
        sps.bit(1);                 // frame_mbs_only_flag
        sps.bit(1);                 // direct_8x8_inference_flag
        sps.bit(0);                 // frame_cropping_flag
        sps.bit(0);                 // vui_parameters_present_flag
        sps.trailing();

        BitWriter pps = new BitWriter();
        pps.ue(0);                  // pic_parameter_set_id
        pps.ue(0);                  // seq_parameter_set_id
        pps.bit(0);                 // entropy_coding_mode_flag: CAVLC
        pps.bit(0);                 // bottom_field_pic_order_in_frame_present_flag
        pps.ue(0);                  // num_slice_groups_minus1
        pps.ue(0);                  // num_ref_idx_l0_default_active_minus1
        pps.ue(0);                  // num_ref_idx_l1_default_active_minus1
        pps.bit(0);                 // weighted_pred_flag
        pps.bits(0, 2);             // weighted_bipred_idc
        pps.se(0);                  // pic_init_qp_minus26
        pps.se(0);                  // pic_init_qs_minus26
        pps.se(0);                  // chroma_qp_index_offset
        pps.bit(1);                 // deblocking_filter_control_present_flag
        pps.bit(0);                 // constrained_intra_pred_flag
        pps.bit(0);                 // redundant_pic_cnt_present_flag
        pps.trailing();

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        nal(out, 7, sps.toByteArray());
        nal(out, 8, pps.toByteArray());
        return out.toByteArray();
    }

    /** Picture number n as one IDR access unit with its start code. */
    public byte[] frame(int n) {
        BitWriter slice = new BitWriter();
        slice.ue(0);                // first_mb_in_slice
        slice.ue(7);                // slice_type: I, all slices of the picture
        slice.ue(0);                // pic_parameter_set_id
        slice.bits(0, 4);           // frame_num (0 in an IDR picture)
        slice.ue(n & 0xffff);       // idr_pic_id, differs between neighbouring IDR pictures
        slice.bit(0);               // no_output_of_prior_pics_flag
        slice.bit(0);               // long_term_reference_flag
        slice.se(0);                // slice_qp_delta
        slice.ue(1);                // disable_deblocking_filter_idc
        int shift = n * 8;
        for (int mbY = 0; mbY < height / 16; mbY++) {
            for (int mbX = 0; mbX < width / 16; mbX++) {
                slice.ue(25);       // mb_type I_PCM
                slice.alignZero();  // pcm_alignment_zero_bit
                for (int y = 0; y < 16; y++) {
                    for (int x = 0; x < 16; x++) {
                        int px = mbX * 16 + x;
                        int py = mbY * 16 + y;
                        // A top-to-bottom luma ramp, lighter in odd bars.
                        int ramp = py * 119 / height;
                        slice.bits(bar(px, shift) % 2 == 0 ? 16 + ramp : 116 + ramp, 8);
                    }
                }
                for (int plane = 0; plane < 2; plane++) {
                    for (int y = 0; y < 8; y++) {
                        for (int x = 0; x < 8; x++) {
                            int bar = bar(mbX * 16 + x * 2, shift);
                            slice.bits(plane == 0 ? 16 + (bar * 37) % 224 : 240 - (bar * 53) % 224, 8);
                        }
                    }
                }
            }
        }
        slice.trailing();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        nal(out, 5, slice.toByteArray());
        return out.toByteArray();
    }

    /** Which of the eight bars pixel column x falls in, moved by shift. */
    private int bar(int x, int shift) {
        return ((x + shift) % width) * 8 / width;
    }

    /** Start code, NAL header (nal_ref_idc 3) and the payload with emulation prevention bytes. */
    private static void nal(ByteArrayOutputStream out, int type, byte[] rbsp) {
        out.write(0);
        out.write(0);
        out.write(0);
        out.write(1);
        out.write(0x60 | type);
        int zeros = 0;
        for (byte b : rbsp) {
            if (zeros >= 2 && (b & 0xff) <= 3) {
                out.write(3);
                zeros = 0;
            }
            out.write(b);
            zeros = b == 0 ? zeros + 1 : 0;
        }
    }

    /** MSB-first bit writer with the Exp-Golomb codes H.264 uses. */
    static final class BitWriter {
        private final ByteArrayOutputStream out = new ByteArrayOutputStream();
        private int current;
        private int count;

        void bit(int b) {
            current = (current << 1) | (b & 1);
            if (++count == 8) {
                out.write(current);
                current = 0;
                count = 0;
            }
        }

        void bits(long value, int n) {
            for (int i = n - 1; i >= 0; i--) {
                bit((int) (value >> i) & 1);
            }
        }

        void ue(int value) {
            int x = value + 1;
            int length = 32 - Integer.numberOfLeadingZeros(x);
            bits(0, length - 1);
            bits(x, length);
        }

        void se(int value) {
            ue(value <= 0 ? -2 * value : 2 * value - 1);
        }

        void alignZero() {
            while (count != 0) {
                bit(0);
            }
        }

        void trailing() {
            bit(1);
            alignZero();
        }

        byte[] toByteArray() {
            return out.toByteArray();
        }
    }
}
