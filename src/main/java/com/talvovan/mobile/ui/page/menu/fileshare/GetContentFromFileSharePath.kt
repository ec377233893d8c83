package com.talvovan.mobile.ui.page.menu.fileshare

import android.content.Context
import android.content.Intent
import android.os.Build
import android.provider.DocumentsContract
import androidx.activity.result.contract.ActivityResultContracts

/**
 * GetContent that opens the file picker in the folder where received files are saved
 * ("FileShare" on the shared storage), so the user lands on what the board just sent.
 * The input is the MIME type to pick; the result is the picked Uri, or null when cancelled.
 */
class GetContentFromFileSharePath : ActivityResultContracts.GetContent() {

    override fun createIntent(context: Context, input: String): Intent {
        val intent = super.createIntent(context, input)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.putExtra(
                DocumentsContract.EXTRA_INITIAL_URI,
                DocumentsContract.buildDocumentUri(EXTERNAL_STORAGE_AUTHORITY, "primary:$FILE_SHARE_DIR")
            )
        }
        return intent
    }

    companion object {
        private const val EXTERNAL_STORAGE_AUTHORITY = "com.android.externalstorage.documents"
        // Same folder name FileReceiver hands to FilePathUtils.createExternalDir.
        private const val FILE_SHARE_DIR = "FileShare"
    }
}
