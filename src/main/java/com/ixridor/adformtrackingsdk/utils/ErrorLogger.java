/*
 * Prefixes a log message with the name of the method that called the logger and forwards it to
 * Utils at error, warning or debug level. It also keeps the last method name and message so they
 * can be read back afterwards.
 */
package com.ixridor.adformtrackingsdk.utils;

public class ErrorLogger {

    private String lastMessage;
    private String lastCommand;

    private String printMessage(String message) {
        // Walks the stack from the top and skips frames whose class name contains VMStack, Thread
        // or ErrorLogger, so the first frame left is the caller of e, w or d. If every frame is
        // skipped, lastCommand keeps its previous value.
        for (StackTraceElement ste : Thread.currentThread().getStackTrace()) {
            if (ste.getClassName().contains("VMStack") ||
                    ste.getClassName().contains("Thread") ||
                    ste.getClassName().contains("ErrorLogger")) {
                continue;
            }
            lastCommand = ste.getMethodName();
            break;
        }

        lastMessage = message;
        return "Error using " + lastCommand + ":" + lastMessage;
    }

    public void e(String message) {
        Utils.e(printMessage(message));
    }

    public void w(String message) {
        Utils.w(printMessage(message));
    }

    public void d(String message) {
        Utils.d(printMessage(message));
    }

    public String getLastCommand() {
        return lastCommand;
    }

    public String getLastMessage() {
        return lastMessage;
    }


}
