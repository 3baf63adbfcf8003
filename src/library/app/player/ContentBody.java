/*
 * Composable lambda bound to one channel. Kind 0 draws the channel name as text; any other kind
 * draws the logo loaded from logoUrl, sized through f1.m_2.d with 60, and uses the name as its
 * description. Both branches check the flags first and skip the whole group when allowed.
 */
package app.player;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

import app.image.ImageLoader;
import app.util.CommonUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import models.ChannelModel;

public final class ContentBody implements Function2 {
    public final int kind;
    public final ChannelModel channel;

    /**
     * Kind 0 selects the text branch; any nonzero value selects the image branch.
     */
    public ContentBody(ChannelModel channel, int kind) {
        this.kind = kind;
        this.channel = channel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        if (kind != 0) {
            Composer composer = (Composer) obj;
            // The body runs unless the low two bits of the flags equal 2 and the composer is
            // skipping: flags 6 give 6 & 3 = 2 and may skip, while flags 4 give 0 and always draw.
            if ((((Number) obj2).intValue() & 3) != 2 || !((ComposerImpl) composer).getSkipping()) {
                // rememberPainter sits inside the draw path, so it is reached only when the group
                // is not skipped.
                CommonUtils.Image(ImageLoader.rememberPainter(channel.logoUrl, composer), channel.name,
                        androidx.compose.foundation.layout.c_2.e(f1.m_2.d, 60), null, c2.k.a, 0.0F, composer, 24960, 104);
            } else {
                ((ComposerImpl) composer).skipToGroupEnd();
            }
        } else {
            Composer composer = (Composer) obj;
            if ((((Number) obj2).intValue() & 3) != 2 || !((ComposerImpl) composer).getSkipping()) {
                q0.x3_2.b(channel.name, null, 0L, 0L, null, 0L, null, 0L, 2, false, 1, 0, null, composer, 0, 24960, 241662);
            } else {
                ((ComposerImpl) composer).skipToGroupEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
