// Stand-in for RongCloud IMLib's VoiceMessage (the IM SDK is served by no registry): a voice
// body; the app reads only its MessageTag.
package io.rong.message;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

@MessageTag("RC:VcMsg")
public class VoiceMessage extends MessageContent {
}
