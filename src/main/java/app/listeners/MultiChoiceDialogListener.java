/*
 * Turns the picked export option into the content and format to write, stores both on the
 * playground activity, then asks for storage permission. Both fields are set before the request,
 * so they are in place whatever that request goes on to do.
 */
package app.listeners;

import android.content.DialogInterface;

import org.json.JSONObject;

import info.belnolor.passwordgenerator.view.activities.PlaygroundActivity;

/**
 * The export options list (kind 1): item 0 exports the project as one HTML page, item 1 as the
 * JSON the page handed over.
 */
public final class MultiChoiceDialogListener implements DialogInterface.OnClickListener {
    public final String jsonData;
    public final int kind;
    public final PlaygroundActivity activity;

    public MultiChoiceDialogListener(String jsonData, int kind, PlaygroundActivity activity) {
        this.jsonData = jsonData;
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == 0) {
            JSONObject json;
            try {
                // Invalid or empty JSON falls back to an empty object. The page is still built,
                // with the "Vue App" title and an empty style, body and script.
                json = new JSONObject(jsonData);
            } catch (Exception e) {
                json = new JSONObject();
            }
            // Each part is inserted as raw text with no escaping. For example,
            // {"name":"Demo","css":"p{}"} gives the title Demo, the style p{}, an empty body and
            // an empty script.
            activity.exportContent = "<!DOCTYPE html>\n<html>\n<head>\n<meta charset=\"utf-8\">\n<title>"
                    + json.optString("name", "Vue App") + "</title>\n"
                    + "<script src=\"https://unpkg.com/vue@3/dist/vue.global.prod.js\"></script>\n<style>\n"
                    + json.optString("css") + "\n</style>\n</head>\n<body>\n" + json.optString("html")
                    + "\n<script>\n" + json.optString("javascript") + "\n</script>\n</body>\n</html>\n";
            activity.exportFormat = "html";
        } else {
            // Any item other than 0 exports the handed-over string unchanged, even one that failed
            // to parse above.
            activity.exportContent = jsonData;
            activity.exportFormat = "json";
        }
        activity.requestStoragePermission();
    }
}
