/*
 * Parses every atlas that fills TextureAssets, without loading textures, and matches the atlases
 * against TextureAssets' public fields in both directions. Each page image must exist, and the
 * indexed regions of one name must be numbered 0, 1, 2… in order across all atlases. Every field
 * must have regions of its name, and every region name must have a field. A plain field needs
 * exactly one region; an array field needs at least one, and more than ten for a hangman board.
 */
package in.veltafen.hangman.resources;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.TextureAtlasData;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.TextureAtlasData.Page;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.TextureAtlasData.Region;

import java.io.File;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class TextureAssetsTest {
    /** The atlases the load steps fill TextureAssets from. */
    private static final String[] ATLASES = {"hangmanOld/data/bg/bg.atlas", "hangmanOld/data/splashScreen/splash.atlas",
            "hangmanOld/data/homeScreen/homeScreen.atlas", "hangmanOld/data/classicScreen/classicScreen.atlas",
            "hangmanOld/data/gameScreen/gameScreen.atlas", "hangmanOld/data/dailyScreen/dailyScreen.atlas",
            "data/common/common.atlas", "data/homescreen/homescreen.atlas", "data/dailyscreen/dailyscreen.atlas",
            "data/dailyscreen/dailyReplay.atlas", "data/popups/popups.atlas", "data/achievment/achievment.atlas",
            "data/themescreen/themescreen.atlas", "data/shop/shop.atlas", "data/challengescreen/challengescreen.atlas",
            "data/gamescreen/gamescreen.atlas"};

    @Test
    public void theLoadedAtlasesHoldOneRegionPerFieldNamedAfterIt() {
        Map<String, Integer> regions = new HashMap<String, Integer>();
        for (String path : ATLASES) {
            FileHandle pack = new FileHandle(new File("src/main/assets", path));
            TextureAtlasData data = new TextureAtlasData(pack, pack.parent(), false);
            for (Page page : data.getPages())
                assertTrue(page.textureFile.path(), page.textureFile.exists());
            for (Region region : data.getRegions()) {
                int seen = regions.containsKey(region.name) ? regions.get(region.name) : 0;
                // A region's index must equal how many regions of that name came before it, so a
                // name's third region needs index 2; index -1 marks an unnumbered region and
                // passes whatever came before.
                assertEquals(region.name, region.index == -1 ? -1 : seen, region.index);
                regions.put(region.name, seen + 1);
            }
        }
        for (Field field : TextureAssets.class.getFields()) {
            // Removing each field's name as it is checked leaves in the map only the regions no
            // field uses, which the last assert requires to be empty.
            Integer count = regions.remove(field.getName());
            assertNotNull(field.getName(), count);
            // a hangman board holds a frame for each status 0-9, then its dying frames
            boolean board = field.getName().matches(".*(board_Simple|board_Daily|statuses)");
            assertTrue(field.getName(), field.getType().isArray() ? count > (board ? 10 : 0) : count == 1);
        }
        assertTrue("regions without a field: " + regions.keySet(), regions.isEmpty());
    }
}
