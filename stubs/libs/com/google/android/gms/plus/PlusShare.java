// Stand-in for Google Play services (com.google.android.gms.plus.PlusShare): the Builder makes the
// plain share intent addressed to the Google+ app.
package com.google.android.gms.plus;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;

public class PlusShare {

    public static class Builder {
        private final Intent intent = new Intent(Intent.ACTION_SEND).setPackage("com.google.android.apps.plus");
        private final ArrayList<Uri> streams = new ArrayList<>();

        public Builder(Context context) {
        }

        public Builder setType(String type) {
            intent.setType(type);
            return this;
        }

        public Builder setText(CharSequence text) {
            intent.putExtra(Intent.EXTRA_TEXT, text);
            return this;
        }

        public Builder addStream(Uri streamUri) {
            streams.add(streamUri);
            return this;
        }

        public Intent getIntent() {
            if (streams.size() > 1) {
                intent.setAction(Intent.ACTION_SEND_MULTIPLE);
                intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, streams);
            } else if (streams.size() == 1) {
                intent.putExtra(Intent.EXTRA_STREAM, streams.get(0));
            }
            return intent;
        }
    }
}
