/*
 * Checks how AdGraph wires its keyed maps. The graph is built with a c90 and nulls for every other
 * argument. It must then give renderer, settings and stage maps whose keys come out in a fixed
 * order. Each value must be the exact provider instance the graph holds in a field.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.google.android.gms.internal.ads.AdLoadStage;
import java.util.List;
import java.util.Map;
import org.junit.Test;

public class AdGraphTest {
    /**
     * Only the first argument is real, so the keyed maps must be buildable from it alone.
     */
    private final AdGraph graph = new AdGraph(new c90(), null, null, null, null, null, null, null, null, null, null, null, null, null);

    @Test
    public void keyedProvidersAreWiredUnderTheirNamesInOrder() {
        Map<?, ?> renderers = (Map<?, ?>) graph.profileProvider.a();
        // Copying the key set into a list checks iteration order, not just membership, so these
        // maps must keep insertion order.
        assertEquals(List.of("RtbRendererBanner", "FirstPartyRendererBanner", "RecursiveRendererSwitcher", "ThirdPartyRendererBanner",
                "FirstPartyDelayBannerRenderer", "CustomRenderer", "RecursiveRendererBanner"), List.copyOf(renderers.keySet()));
        // assertSame checks identity, so each entry must be the graph's own instance rather than
        // an equal copy.
        assertSame(graph.codeWrapper, renderers.get("RtbRendererBanner"));
        assertSame(graph.accessWrapper, renderers.get("RecursiveRendererBanner"));
        Map<?, ?> settings = (Map<?, ?>) graph.typeWrapper.a();
        // Only the size and two of the eight settings entries are checked.
        assertEquals(8, settings.size());
        assertSame(graph.offsetWrapper, settings.get("setCookie"));
        assertSame(graph.typeProvider, settings.get("setPolicyViolations"));
        Map<?, ?> stages = (Map<?, ?>) graph.trackerProvider.a();
        assertEquals(List.of(AdLoadStage.SIGNALS, AdLoadStage.RENDERER), List.copyOf(stages.keySet()));
        assertSame(graph.sessionWrapper, stages.get(AdLoadStage.RENDERER));
    }

}
