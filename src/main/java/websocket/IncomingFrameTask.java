/*
 * Processes one text frame from the web socket for the client. A message may span several frames.
 * When no reader is active, a numeric message of up to six characters sets how many frames follow;
 * any other message counts as a single frame. Each frame's text goes into client.frameReader and
 * remainingFrames drops by one. When it reaches zero, the collected text is parsed as JSON and
 * passed to the delegate's onMessage. A parse or cast failure logs the text, then closes and shuts
 * down the client.
 */
package websocket;

import java.io.IOException;
import java.util.HashMap;

import json.JsonMapper;
import logging.LogWrapper;
import util.StringListReader;

public final class IncomingFrameTask implements Runnable {
    public final WebSocketClient.Connection connection;
    public final String frame;

    public IncomingFrameTask(WebSocketClient.Connection connection, String frame) {
        this.connection = connection;
        this.frame = frame;
    }

    @Override
    public final void run() {
        WebSocketClient client = this.connection.client;
        String message = this.frame;
        // Frames that arrive after close are dropped; every other frame, count messages included,
        // restarts the keep-alive timer.
        if (!client.closed) {
            client.resetKeepAlive();
            if (client.frameReader == null) {
                // A short numeric message announces how many frames the next message spans
                frameCount: {
                    // Example: "3" parses to 3, so the next three frames form one message and this
                    // frame is consumed. "0" or "-5" also parse but register nothing and are
                    // dropped. "abc", or any text longer than six characters, falls through as a
                    // one-frame message.
                    if (message.length() <= 6) {
                        try {
                            int count = Integer.parseInt(message);
                            if (count > 0) {
                                client.handleNewFrameCount(count);
                            }
                            message = null;
                            break frameCount;
                        } catch (NumberFormatException numberFormatException) {
                            // not a frame count, the message is a single frame
                        }
                    }
                    client.handleNewFrameCount(1);
                }
                if (message == null) {
                    return;
                }
            }
            StringListReader reader = client.frameReader;
            // Adding text to a reader that is already frozen for parsing is treated as a state
            // error.
            if (reader.frozen) {
                throw new IllegalStateException("Trying to add string after reading");
            }
            // An empty frame still counts toward remainingFrames but adds no text.
            if (message.length() > 0) {
                reader.strings.add(message);
            }
            // Only the frame that brings remainingFrames to exactly 0 triggers parsing.
            if ((client.remainingFrames -= 1L) == 0L) {
                Exception exception;
                LogWrapper logWrapper;
                StringBuilder builder;
                String prefix;
                StringListReader completeReader = client.frameReader;
                try {
                    if (completeReader.frozen) {
                        throw new IllegalStateException("Trying to freeze frozen StringListReader");
                    }
                    completeReader.frozen = true;
                    // A ClassCastException raised here, or by the MessageHandler cast of the
                    // delegate below, is caught and handled as a parse error.
                    HashMap map = JsonMapper.parseJson(completeReader.toString());
                    // The reader is cleared only after a successful parse; the error path below
                    // logs the collected text through completeReader.
                    client.frameReader = null;
                    if (client.logger.logsDebug()) {
                        client.logger.debug("handleIncomingFrame complete frame: " + map, null);
                    }
                    ((MessageHandler) client.delegate).onMessage(map);
                    return;
                } catch (IOException iOException) {
                    exception = iOException;
                    logWrapper = client.logger;
                    builder = new StringBuilder();
                    prefix = "Error parsing frame: ";
                } catch (ClassCastException classCastException) {
                    exception = classCastException;
                    logWrapper = client.logger;
                    builder = new StringBuilder();
                    prefix = "Error parsing frame (cast error): ";
                }
                // The error log includes the full collected text; on this path the frozen reader
                // stays in client.frameReader.
                logWrapper.error(exception, builder.append(prefix).append(completeReader.toString()).toString());
                client.close();
                client.shutdown();
            }
        }
    }
}
