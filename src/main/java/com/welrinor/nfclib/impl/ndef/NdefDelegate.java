package com.welrinor.nfclib.impl.ndef;

import android.content.Intent;
import android.nfc.FormatException;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.Ndef;
import android.nfc.tech.NdefFormatable;
import android.nfc.tech.TagTechnology;
import android.os.Parcelable;

import com.welrinor.nfclib.bean.NfcRecordBean;
import com.welrinor.nfclib.status.NfcErrorCode;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Reads and writes NDEF messages of the tag an NFC intent carries. Write failures of its own
 * carry the NfcErrorCode name in their message.
 */
public class NdefDelegate {

    private static final byte[] ANDROID_APP_TYPE = "android.com:pkg".getBytes(StandardCharsets.US_ASCII);

    /**
     * The NDEF capacity of the tag in bytes, 0 for no tag or a tag that is not NDEF formatted.
     */
    public int getMaxSize(Intent intent) {
        Tag tag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
        Ndef ndef = tag == null ? null : Ndef.get(tag);
        return ndef == null ? 0 : ndef.getMaxSize();
    }

    /**
     * The records of the messages the intent delivered, or else of the message read from the tag.
     * Null when there is neither a message nor an NDEF tag.
     */
    public List<NfcRecordBean> readRecords(Intent intent) throws IOException, FormatException {
        List<NdefMessage> messages = new ArrayList<>();
        Parcelable[] delivered = intent.getParcelableArrayExtra(NfcAdapter.EXTRA_NDEF_MESSAGES);
        if (delivered != null) {
            for (Parcelable p : delivered) {
                messages.add((NdefMessage) p);
            }
        } else {
            Tag tag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
            Ndef ndef = tag == null ? null : Ndef.get(tag);
            if (ndef == null) {
                return null;
            }
            ndef.connect();
            try {
                NdefMessage message = ndef.getNdefMessage();
                if (message != null) {
                    messages.add(message);
                }
            } finally {
                close(ndef);
            }
        }
        List<NfcRecordBean> beans = new ArrayList<>();
        for (NdefMessage message : messages) {
            for (NdefRecord record : message.getRecords()) {
                beans.add(toBean(record));
            }
        }
        return beans;
    }

    /**
     * Writes the records as one message. A tag that is not NDEF formatted yet is formatted with
     * it when enableFormat is set.
     */
    public void writeRecords(Intent intent, boolean enableFormat, List<NdefRecord> records) throws IOException,
            FormatException {
        Tag tag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
        if (tag == null) {
            throw fail(NfcErrorCode.NOT_NDEF, "no tag in " + intent);
        }
        NdefMessage message = new NdefMessage(records.toArray(new NdefRecord[0]));
        Ndef ndef = Ndef.get(tag);
        if (ndef != null) {
            ndef.connect();
            try {
                if (!ndef.isWritable()) {
                    throw fail(NfcErrorCode.NOT_WRITEABLE, "tag is read-only");
                }
                int size = message.getByteArrayLength();
                if (size > ndef.getMaxSize()) {
                    throw fail(NfcErrorCode.IS_FULL, "message takes " + size + " bytes, tag holds " + ndef.getMaxSize());
                }
                ndef.writeNdefMessage(message);
            } finally {
                close(ndef);
            }
            return;
        }
        if (!enableFormat) {
            throw fail(NfcErrorCode.NOT_NDEF, "tag is not NDEF formatted: " + Arrays.toString(tag.getTechList()));
        }
        NdefFormatable formatable = NdefFormatable.get(tag);
        if (formatable == null) {
            throw fail(NfcErrorCode.NOT_SUPPORT_FORMAT, "tag can't be NDEF formatted: " + Arrays.toString(tag.getTechList()));
        }
        try {
            formatable.connect();
            formatable.format(message);
        } catch (IOException | FormatException e) {
            throw fail(NfcErrorCode.FORMAT_FAIL, e.toString());
        } finally {
            close(formatable);
        }
    }

    private static IllegalStateException fail(NfcErrorCode code, String message) {
        return new IllegalStateException(code.name() + ": " + message);
    }

    private static void close(TagTechnology technology) {
        try {
            technology.close();
        } catch (IOException ignored) {
            // the tag has gone; what was written stays written
        }
    }

    private static NfcRecordBean toBean(NdefRecord record) {
        byte[] raw = record.toByteArray();
        short tnf = record.getTnf();
        if (tnf == NdefRecord.TNF_ABSOLUTE_URI
                || (tnf == NdefRecord.TNF_WELL_KNOWN && Arrays.equals(record.getType(), NdefRecord.RTD_URI))) {
            return new NfcRecordBean(NfcRecordBean.TYPE_URI, record.toUri().toString(), raw);
        }
        if (tnf == NdefRecord.TNF_WELL_KNOWN && Arrays.equals(record.getType(), NdefRecord.RTD_TEXT)) {
            return new NfcRecordBean(NfcRecordBean.TYPE_TEXT, readText(record.getPayload()), raw);
        }
        if (tnf == NdefRecord.TNF_EXTERNAL_TYPE && Arrays.equals(record.getType(), ANDROID_APP_TYPE)) {
            return new NfcRecordBean(NfcRecordBean.TYPE_APP, new String(record.getPayload(), StandardCharsets.US_ASCII), raw);
        }
        return new NfcRecordBean(NfcRecordBean.TYPE_OTHER, null, raw);
    }

    /**
     * Text record payload: a status byte (bit 7 set for UTF-16, bits 0-5 the language code
     * length), the language code, then the text.
     */
    private static String readText(byte[] payload) {
        if (payload.length == 0) {
            return "";
        }
        Charset charset = (payload[0] & 0x80) == 0 ? StandardCharsets.UTF_8 : StandardCharsets.UTF_16;
        int start = 1 + (payload[0] & 0x3F);
        return new String(payload, start, payload.length - start, charset);
    }
}
