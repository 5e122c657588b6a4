/*
 * Copies the whole content of an open input file into an open output file through their NIO
 * channels. Both channels are closed before it returns, whether or not the transfer succeeds.
 */
package com.selnolio.yorubabible.utils;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

public class FileUtils {
    public static void copyFile(FileInputStream fromFileInputStream, FileOutputStream toFileOutputStream) throws IOException {
        FileChannel fromChannel = null;
        FileChannel toChannel = null;
        try {
            fromChannel = fromFileInputStream.getChannel();
                 toChannel = toFileOutputStream.getChannel();
                 // Transfers from position 0 up to the source's size as read at this moment, so
                 // bytes appended to the source later are not copied.
                 fromChannel.transferTo(0, fromChannel.size(), toChannel);

        } finally {
            // The nested try/finally still closes the target channel when closing the source
            // channel throws.
            try {
                if (fromChannel != null) {
                    fromChannel.close();
                }
            } finally {
                if (toChannel != null) {
                    toChannel.close();
                }
            }
        }
    }
}
