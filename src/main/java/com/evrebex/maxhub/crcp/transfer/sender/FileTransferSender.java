/*
 * Wraps a native file-transfer sender as a Service. The varargs createNativeInstance takes an
 * optional IFileReaderFactory as its first parameter and passes it to
 * NativeFileTransferSender.create together with this object. sendFiles, cancel, setListener and
 * release forward this object to the matching static bridge methods.
 */
package com.evrebex.maxhub.crcp.transfer.sender;

import com.evrebex.maxhub.crcp.Service;

public class FileTransferSender extends Service {
    public FileTransferSender(IFileReaderFactory factory) {
        super(factory);
    }

    public FileTransferSender() {
        super();
    }

    private long createNativeInstance(IFileReaderFactory factory) { return NativeFileTransferSender.create(this, factory); }

    @Override
    protected long createNativeInstance(Object... param) {
        // With no parameters, the native sender is created with a null factory.
        if(param.length == 0){
            return createNativeInstance((IFileReaderFactory) null);
        }
        final Object factory = param[0];
        // A null first element fails instanceof, so an explicit null factory throws here even
        // though an empty parameter list is accepted.
        if (!(factory instanceof IFileReaderFactory)) {
            throw new IllegalArgumentException("factory must be instanceof IVideoSourceFactory of null");
        }
        return createNativeInstance((IFileReaderFactory) factory);
    }

    public static String getServiceId() { return NativeFileTransferSender.SERVICE_ID; }

    @Override
    public String getId() {
        return getServiceId();
    }


    public void sendFiles(String name, String[] files) { NativeFileTransferSender.sendFiles(this, name, files); }

    public void cancel(String name, String[] files) { NativeFileTransferSender.cancel(this, name, files); }

    public void setListener(IFileTransferSenderListener listener) { NativeFileTransferSender.setListener(this, listener); }


    @Override
    protected void releaseNativeInstance() { NativeFileTransferSender.release(this); }

}
