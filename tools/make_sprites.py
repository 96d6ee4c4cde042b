#!/usr/bin/env python3
"""Writes the placeholder sprite files of src/main/resources/Interstellar/sprite/.

Each sprite file is the binary that ActionGroup.read parses with enableFreeRotate set and
longImageArray clear (the way every Playerr of the game opens them), named without a suffix, plus
one PNG atlas of solid shapes named after it. Layout of a sprite file (big-endian, DataInputStream):

  byte  image count, then per image: UTF name (spriteRoot + name + ".png")
  short module count, then per module: byte type 0, short x, y, w, h, byte image index
  short frame count, then per frame:
        short angle, refX, refY; float alpha, scaleX, scaleY; short scaleRefX, scaleRefY
        short placed-module count, then per placed module:
            short module id, short x, y (top-left, relative to the frame origin),
            short angle, refX, refY, float alpha, scaleX, scaleY, short posX, posY
        byte collision-area count, then per area: short type, x, y, w, h
  short action count, then per action: short entry count, then per entry: short frame id, short ticks

HUD screens draw their layout frames at the screen centre (1280x720, so x -640..640, y -360..360,
y downwards) and take their button and panel places from the areas of those frames, each area
shifted by half the screen. Sprites of things in the field (ships, bullets, effects, icons) are
drawn around their origin; their frames carry four type-0 areas at the shape's corners, which the
roles turn into their collision polygon. Ship frames also carry the mount points the ships read by
type: 1 weapons, 2 engines, 3 cannons.

Buttons whose word the code does not draw itself carry a word (WORDS) drawn with the repository's
font through PIL (python3-pil); the generator needs it, the game and CI do not run it.

Run from the repository root: python3 tools/make_sprites.py
"""
import colorsys
import math
import os
import struct
import zlib

from PIL import Image, ImageDraw, ImageFont

OUT = os.path.join(os.path.dirname(os.path.abspath(__file__)), '..', 'src', 'main', 'resources',
                   'Interstellar', 'sprite')
SCREEN_W, SCREEN_H = 1280, 720

# ---------------------------------------------------------------------------------------------
# The sprite files. Per file:
#   kind    hud   screens: action 0 holds the layout frames, other actions are controls whose
#                 even frames are the normal state and odd frames the pressed state
#           icon  sets of things told apart by frame (items, heads, ranks, buildings)
#           fx    animations (bullets, effects, wrecks); one colour per action
#           ship  a ship: one hull with mount points
#           font  digits drawn by AniFont: action 0 frame k is character k of CHARS
#   acts    number of actions (every index 0..acts-1 exists)
#   frames  frames per action unless `more` says otherwise
#   more    {action: frames} where callers go further
#   areas   {(action, frame): n} layout frames and the number of areas they hold (index 0..n-1)
#   rows    actions whose areas are segments in a row across the shape (bars), not screen places
#   size    (w, h) of the shape of the non-layout frames
#   sizes   {action or (action, frame): (w, h)} where a shape differs from size
#   offsets {action or (action, frame): (x, y)} where a shape's centre is not the frame origin (a
#           track the code scales from its left end, a pointer beside the point it is drawn at)
#   squares fx actions drawn as solid squares, not discs (wrecks, the field's background tile)
#   body    (w, h) of a ship's collision outline where it is not its shape's
#   ships   icon actions whose frames are ship hulls with mount points (Ship_Pvp fights with them)
#   muzzles {action: frames} of planes, which fire from the type-1 area at the shape's front
# Frame and area counts are the largest index the callers use plus one, with data-driven
# indexes taken at the upper bound the code can produce (see the notes).
# ---------------------------------------------------------------------------------------------
L = lambda **kw: kw  # noqa: E731  (keeps the table below compact)

SPRITES = {
    # --- start-up, login and menus
    'UI_loading': L(kind='hud', acts=4, frames=1, areas={(0, 0): 1}, size=(60, 24)),
    'UI_login': L(kind='hud', acts=13, frames=16, size=(160, 52),  # (0, 3) to (0, 6): a second back at 8, 7, 16, 5
                  areas={(0, 0): 1, (0, 2): 11, (0, 3): 9, (0, 4): 8, (0, 5): 17, (0, 6): 6}),
    'UI_tip': L(kind='hud', acts=5, frames=8, size=(160, 52), sizes={3: (24, 24)},  # 3: currency icons in a dialog's text
                areas={(0, 0): 3, (0, 1): 2, (0, 2): 3, (0, 3): 4, (0, 4): 3, (0, 5): 3,
                       (0, 6): 3, (0, 7): 3}),  # dialog types (dia_type, curAnimIndex)
    'UI_pause': L(kind='hud', acts=5, frames=4, size=(160, 52), areas={(0, 0): 14, (0, 1): 8},
                  # the zoom, sound and music tracks: UI_MidMenu scales frames 0 and 1 from their left
                  # end (a 124-wide track to its area's width), the knob (frame 2) at the value
                  sizes={(2, 0): (124, 8), (2, 1): (124, 8), (2, 2): (16, 28), 4: (48, 40)},  # 4: switches, labels right of them
                  offsets={(2, 0): (62, 0), (2, 1): (62, 0)}),
    'UI_lvselect': L(kind='hud', acts=34, frames=4, size=(160, 52),
                     more={0: 14, 2: 9, 9: 22, 14: 21, 15: 21, 16: 8, 33: 21},  # 14, 15, 33: star names
                     areas={(0, 0): 19, (0, 1): 23, (0, 3): 16, (0, 4): 10, (0, 5): 10,
                            (0, 6): 10, (0, 7): 10, (0, 8): 16, (0, 11): 12, (0, 13): 3,
                            (0, 2): 7, (0, 9): 7, (0, 10): 8, (0, 12): 7},  # (0, 10) player info: 7 close
                     # the HUD's bottom bar: 126 a slot, a locked button's lock (25) left of its word, which
                     # the code draws from 30 right of the middle; the mission panel's stars and first-row
                     # mark (9: 8, 10, 11; the map's stars too), its close button (9, 20) and the wave
                     # ranking's row shade (9, 21, drawn x1.64)
                     sizes=dict([(a, (118, 52)) for a in (2, 3, 4, 5, 7, 8, 10, 11)]
                                + [((9, 8), (30, 30)), ((9, 10), (30, 30)), ((9, 11), (10, 10)), ((9, 20), (60, 36)),
                                   ((9, 21), (256, 22)), (25, (20, 26))]),
                     offsets={25: (-44, 0)}),
    'UI_cheat': L(kind='hud', acts=2, frames=2, size=(160, 52), areas={(0, 0): 10}),
    'UI_Teach': L(kind='hud', acts=14, frames=12, size=(120, 120),
                  areas=dict([((0, f), 11) for f in range(12)] + [((13, f), 1) for f in range(12)]),
                  # pointers, small and beside the point they are drawn at so the button's word shows:
                  # the button pointer (2) below it (a Journal row's, drawn 15 below its claim button's
                  # middle, over its own row, whose next starts 50 below), the down arrow (3) above it,
                  # drag marks (4, 5)
                  sizes={2: (20, 20), 3: (20, 20), 4: (20, 20), 5: (20, 20)}, offsets={2: (0, 25), 3: (0, -12)}),
    # --- battle
    'UI_control': L(kind='hud', acts=28, frames=24, size=(96, 96),  # blood flashes use frames 12..22
                    areas=dict([((0, 0), 14), ((0, 1), 19)]
                               + [((a, f), 25 if a in (7, 11) else 11) for a in range(1, 28) for f in range(20)
                                  if a not in (16,)]),  # blood bars: areaIndex/areaIndex_Lit, 10 cells, 25 for the big ships'
                    rows=set(range(1, 28)),
                    # bars smaller than their ship (a hull is about 54x36 on screen): the small bars'
                    # bottoms (8 partner, 12 enemy, 23 own) and cells (21, 22), ten to a bar; the big
                    # bars' (7, 11) and cells (9, 10), 25 to a bar; the main gun's energy (24), grown
                    # from its left end; minimap dots (5); edge arrows (6); the task box's stars (26)
                    sizes={7: (300, 14), 11: (300, 14), 9: (12, 14), 10: (12, 14), 8: (40, 6), 12: (40, 6),
                           23: (40, 6), 21: (4, 6), 22: (4, 6), 24: (30, 4), 25: (40, 4), 5: (16, 16),
                           6: (24, 24), 26: (24, 24), (26, 4): (8, 8), 1: (56, 56), 18: (220, 20), 20: (100, 52)},
                    offsets={24: (15, 0), 18: (110, 0)}),  # 18: the cannon energy bar from area 7's left end
    'UI_finish': L(kind='hud', acts=30, frames=6, size=(160, 52), more={0: 12, 1: 8, 29: 12},
                   sizes={8: (40, 40)},  # the gold and crystal icons, drawn left of their figures
                   areas={(0, 0): 21, (0, 1): 22, (0, 2): 22,  # (0, 0) UI_Win: stars at 18..20 (0, 3): 7, (0, 4): 7, (0, 5): 7,
                          (0, 6): 7, (0, 7): 7, (0, 8): 7, (0, 9): 7, (0, 10): 7, (0, 11): 7,
                          (4, 0): 19, (4, 1): 19, (4, 2): 19, (4, 3): 19,
                          (10, 0): 19, (10, 1): 19, (10, 2): 19, (10, 3): 19, (19, 0): 4}),
    # PvP: the board's cells (28 apart, 12 on the opponent screen's small boards) smaller than their pitch;
    # bars (4) grown from their left end, 124 wide as the name plates take them; the opponent rows'
    # stripe (10, 1; the ranks' rows take it 28 high) and the chosen row's mark (6, 2); repair button; crystal
    'UI_pvpbuzhen': L(kind='hud', acts=12, frames=8, size=(160, 52),
                      areas={(0, 0): 10, (0, 1): 7, (0, 2): 7, (0, 3): 26, (0, 4): 16},
                      sizes={2: (24, 24), 4: (124, 6), (10, 1): (160, 24), (6, 2): (493, 48), 7: (240, 52), 8: (40, 40)},
                      offsets={4: (62, 0)}),
    'UI_dian': L(kind='hud', acts=3, frames=2, size=(16, 16)),
    'blackmenban': L(kind='hud', acts=1, frames=1, size=(SCREEN_W, SCREEN_H)),
    # --- dock, shop, store, skills
    'UI_shipyard': L(kind='hud', acts=29, frames=20, size=(110, 110),
                     areas={(0, 0): 25, (0, 1): 17, (0, 2): 16, (0, 3): 16, (0, 4): 7, (0, 5): 7,
                            (0, 6): 24, (0, 7): 24, (0, 8): 24, (15, 0): 3, (15, 1): 14,
                            (27, 0): 7, (6, 17): 1},  # (6, 17): the workshop's overlay, kept out of sight
                     # a card's progress bar and its fill, grown from the left end; the list's arrows; the
                     # workshop's and upgrade's button; the price icons; the dock's berth row (1), its tabs
                     # (4, 0 and 1; 20 at 1x, also its buttons at 0.7 x 0.8 and a berth's Launch at 0.5 x 0.6),
                     # title bars (16, 1), ship mount marks (6, 7), repair bars (6, 18 and 19, grown from the
                     # left end) and best-ship switch (28, drawn 0.7 x, left of where its words start); the store
                     # room's cells (16, 0; 132 x 165 apart) and their quality bars (7, drawn 59 above a cell's
                     # middle under its name), clear of the count drawn 60 below the cell's middle above them
                     sizes={(6, 0): (124, 8), (6, 1): (124, 8), (6, 10): (28, 120), (6, 11): (28, 120),
                            (6, 12): (28, 120), (6, 13): (28, 120), 13: (220, 60), 18: (44, 44),
                            (1, 0): (270, 94), (4, 0): (200, 52), (4, 1): (200, 52), 20: (200, 52), (16, 1): (270, 36),
                            (6, 7): (40, 40), (6, 18): (124, 8), (6, 19): (124, 8), 28: (70, 40),
                            (27, 1): (500, 12), (27, 2): (16, 34),  # the sell count's track (its fill) and thumb
                            9: (150, 56), (21, 1): (100, 44), 19: (64, 28),  # the card panel's Sell, rename and close
                            (16, 0): (124, 156), 7: (124, 24)},
                     offsets={(6, 0): (62, 0), (6, 1): (62, 0), (6, 18): (62, 0), (6, 19): (62, 0), 28: (-45, 0),
                              (27, 1): (250, 0)}),
    # black market: (4, 6) is drawn over the goods, so it is kept out of sight; each good's title bar (3,
    # quality) over its card (3, 0), scaled 1.5 x 2 by the code; the price icons; the + buttons; refresh
    'UI_shop': L(kind='hud', acts=22, frames=12, size=(110, 110),
                 areas={(0, 0): 13, (0, 1): 14, (0, 2): 16, (0, 3): 16, (15, 1): 14, (4, 6): 1, (4, 1): 1},
                 sizes={3: (190, 30), (3, 0): (110, 110), (4, 7): (48, 48), (4, 8): (48, 48), 1: (44, 44),
                        6: (180, 56), 2: (180, 56), 10: (180, 56)}),  # 2, 10: the shop's tabs
    'UI_store': L(kind='hud', acts=14, frames=24, size=(140, 60),
                  areas={(0, 0): 4, (0, 1): 20, (0, 2): 22, (0, 3): 7}),
    'UI_technology': L(kind='hud', acts=22, frames=60, more={8: 100}, size=(90, 90),  # 8: a link's 100-frame pulse
                       areas={(0, 1): 39, (0, 2): 16, (0, 3): 16, (0, 4): 16, (15, 1): 14}),  # 3, 4: active, passive skill info
    'UI_mailrenwu': L(kind='hud', acts=14, frames=8, size=(160, 52),
                      areas={(0, 0): 6, (0, 1): 7, (0, 2): 5, (1, 0): 3},  # (0, 1) sign-in: 6 close
                      sizes={12: (24, 24)}),  # the Journal's unread badge, drawn 75 right of a tab's centre
    # --- world battle
    'UI_zhengba': L(kind='hud', acts=28, frames=8, size=(90, 90), more={1: 10, 2: 6, 8: 10, 9: 10, 24: 24},
                    areas={(0, 0): 12, (4, 0): 25, (14, 0): 6, (14, 1): 14, (14, 2): 14,  # (14, 0) 5: close
                           (14, 3): 3, (14, 4): 12},
                    # HP bars (11) grown from their left end, 133 wide as the building panel takes them (drawn
                    # 0.3 to 1.9 x); metal, energy and action icons (17) beside their figures; the dialogs'
                    # buttons (6, drawn up to 1.5 x 1.2) under their words, clear of the figures above them;
                    # the button to buy action points (26)
                    sizes={11: (133, 12), 17: (30, 30), 6: (100, 36), 26: (44, 40)}, offsets={11: (66, 0)}),
    'UI_worldbattleteam': L(kind='hud', acts=13, frames=4, size=(160, 52), areas={(0, 0): 21, (0, 2): 3},  # team i at area 11+i
                            sizes={2: (22, 22), 4: (124, 6), 8: (40, 40)}, offsets={4: (62, 0)}),  # cells 26 apart; bars as PvP's
    'ZB_Skill': L(kind='hud', acts=1, frames=1, size=(90, 90), areas={(0, 0): 12}),
    'ZB_build': L(kind='icon', acts=16, frames=2, size=(96, 96)),
    'ZB_plant': L(kind='icon', acts=1, frames=12, size=(64, 64)),
    'ZB_stone': L(kind='icon', acts=1, frames=12, size=(64, 64)),
    # --- icon sets
    # 34 to 93: the action of item ID 34 and on (AllEquipment and Effect 174 play Item_Def.getItemsID)
    'UI_weapon': L(kind='icon', acts=94, frames=1, more=dict.fromkeys(range(34), 120), size=(64, 64), ships={27},
                   muzzles={33: range(69, 83)},  # 33: a plane's frame is 69 or 76 + (type - 3800) / 10
                   # 22: the main gun's aim, scaled by its range / 338 from the ship: a line ahead of it;
                   # (26, 0): the lock's path to its target, drawn 3x every 130 from the cannon: thin dashes
                   sizes={22: (338, 6), (26, 0): (36, 6)}, offsets={22: (169, 0)}),
    'UI_OperateItems': L(kind='icon', acts=1, frames=40, size=(64, 64)),
    # action 0: a kind's icon (kinds 0 to 12); 1 to 13: the stat icons of kind - 1, one per stat the card
    # shows (CardInfo draws one per frame, at most six, its figure 60 right of the icon's middle), each with
    # the stat's word (STATS); 13 also the stat bar
    'UI_shuxingtubiao': L(kind='icon', acts=14, frames=3, more={0: 13, 1: 4, 3: 5, 4: 5, 5: 5, 6: 5, 7: 6, 11: 4, 13: 6},
                          size=(32, 32), sizes=dict.fromkeys(range(1, 13), (60, 24))),
    'UI_touxiang': L(kind='icon', acts=2, frames=16, size=(96, 96), sizes={1: (124, 124)}),  # 1: the cursor, drawn under a head
    'UI_junxian': L(kind='icon', acts=4, frames=40, size=(48, 48)),
    'UI_juntuanlogo': L(kind='icon', acts=1, frames=18, size=(80, 80)),  # the picker shows 6 to 17, 12 hues
    # legion screens: list header and stripes (7; scaled 3.15 x 1.5 for a header, 3.15 x perH / 28 for a
    # row), the chosen member's underline (8), buttons (3; frame 2 a control not allowed), the join requests'
    # agree and refuse (2, drawn at half width 60 apart), scroll track (14, 1) and thumb (14, 0) hanging
    # from the point they are drawn at, the picker's mark (13), the crystal icon (9), no logo yet (12), the
    # level bar (10, drawn 2.6 x from its left end), the store's icons (21, beside their words and figures)
    'UI_juntuan': L(kind='hud', acts=22, frames=4, size=(160, 52), more={0: 12},
                    areas=dict([((0, f), 26) for f in range(12)] + [((0, 7), 32), ((0, 8), 3), ((19, 0), 5)]),
                    sizes={7: (237, 28), 8: (237, 4), 3: (160, 40), 2: (110, 40), 14: (8, 314), (14, 0): (8, 40),
                           13: (100, 100), 9: (40, 40), 12: (80, 80), 10: (110, 8), 21: (40, 40)},
                    offsets={8: (0, 5), 14: (0, 157), (14, 0): (0, 20), 10: (55, 0)}),
    'UI_helppng': L(kind='icon', acts=1, frames=20, size=(400, 240)),
    'UI_planet': L(kind='icon', acts=2, frames=21, size=(120, 120)),  # a frame per SpriteAppear star
    'UI_cailiao': L(kind='icon', acts=1, frames=40, size=(48, 48)),
    'TX_dropitems': L(kind='icon', acts=16, frames=60, size=(48, 48)),
    # --- effects and field things
    # sized for the battle's zoom (0.15 by default): a bullet a dash about 7x3 on screen along its
    # heading (a beam, the same stretched, about 7 thick), a wreck (scaled by its ship's radius / 100)
    # about 30
    'TX_zidan': L(kind='fx', acts=128, frames=20, size=(48, 20)),  # AllBullet: frame level/5, levels to 99
    'TX_jineng': L(kind='fx', acts=64, frames=12, size=(96, 96), muzzles={9: [0], 10: [0]}),  # the skill's planes
    'TX_shipcanhai': L(kind='fx', acts=8, frames=12, size=(120, 120), more={2: 21},  # Wreckage: action 2 frame 0..20
                       squares={2}),
    'texiao': L(kind='fx', acts=2, frames=10, size=(128, 128)),
    # action 0 frame 0: the field's background tile (UI_Play.initBGstar stretches it over each
    # screen-sized tile); frames 1 and 2 the rock layers (Scene rows 1 and 2)
    'Scene0': L(kind='fx', acts=4, frames=12, size=(64, 64), squares={0}),
    # --- digit fonts (AniFont, Lan.freshFont 16x22, VIP level digits)
    # (AniFont draws character k only while the file holds a frame after it: a blank closes each set)
    'UI_char0': L(kind='font', chars='0123456789: ', size=(16, 22)),
    'UI_char1': L(kind='font', chars='0123456789 ', size=(20, 28)),
    'UI_char2': L(kind='font', chars='0123456789 ', size=(20, 28)),
}
# Ships: "ship" + two-digit number for the player's ships ((type - 1000) / 10), and "ship" +
# Spacecraft for partners and enemies; ship99 is the black-market ship (larger, 84x56 at the map's 0.15:
# the campaign map's only way to the market). A hull is 360x240, about
# 54x36 on screen at the battle's default zoom (0.15), larger when it zooms in. Colours: the
# player's blue; ship0 to ship4, the enemies' (Temp_Monster's Spacecraft 0 to 4), red; the
# partners' others (Lvpartner's Spacecraft 5 to 10) green; the HP bars under them (UI_control)
# and the arrows at the screen's edge tell a partner on a red hull from an enemy. The collision
# outline and the mount points stay those of the 120x80 hull the fights were tuned with (a larger
# body turns far slower: its inertia grows with its size while its mass does not).
HULL = (360, 240)
for n in range(20):
    SPRITES['ship%02d' % n] = L(kind='ship', acts=1, frames=1, size=HULL, body=(120, 80), rgb=(90, 170, 230))
for n in range(11):
    SPRITES['ship%d' % n] = L(kind='ship', acts=1, frames=1, size=HULL, body=(120, 80),
                              rgb=(230, 80, 60) if n < 5 else (80, 200, 110))
SPRITES['ship99'] = L(kind='ship', acts=1, frames=1, size=(560, 376), body=(120, 80), rgb=(230, 170, 60))

# Words on buttons whose word the code does not draw itself, read from each screen's paint code:
# (sprite, action): word on every frame, or {frame: word}; (sprite, action, frame) of a layout
# frame: {area: word} for buttons the screen leaves to the layout (mostly the way back).
BACK = {0: 'Back'}
WORDS = {
    ('UI_login', 1): 'Start', ('UI_login', 11): 'Facebook',                    # title, login
    ('UI_lvselect', 2): {0: '+', 1: '+', 6: 'Setup', 7: 'Setup'},              # campaign map
    ('UI_lvselect', 21): 'Chat', ('UI_lvselect', 31): 'Back',                  # map, chat
    ('UI_lvselect', 9): {20: 'Close'},                                         # mission panel
    ('UI_lvselect', 0, 1): {22: 'Black Market'},                               # map: the market's ship
    ('UI_lvselect', 0, 4): BACK,                                               # settings
    ('UI_pause', 4): {0: 'Off', 1: 'On'},                                      # pause switches
    ('UI_control', 1): {0: 'II', 1: 'II', 2: '>', 3: '>'},                     # battle: pause, go on
    ('UI_shipyard', 6): {10: '<', 11: '<', 12: '>', 13: '>'},                  # dock pages
    ('UI_shipyard', 28): {0: 'Off', 1: 'On'},                                  # dock: best ship
    ('UI_shipyard', 0, 0): BACK, ('UI_shipyard', 15, 0): BACK,                 # dock, store room
    ('UI_shop', 1): {0: '+'}, ('UI_shop', 0, 0): BACK, ('UI_shop', 0, 1): BACK,  # shop, black market
    ('UI_shop', 11): {0: 'Back'},                                              # goods' info panel: its close
    ('UI_shipyard', 0, 6): BACK, ('UI_shipyard', 0, 7): BACK, ('UI_shipyard', 0, 8): BACK,  # workshop
    ('UI_shipyard', 0, 1): BACK, ('UI_shipyard', 21): {1: 'Back'},             # card info: its two closes
    ('UI_shipyard', 19): {0: 'Rename'},                                        # card info: a ship's rename
    ('UI_technology', 10): 'Reset', ('UI_technology', 0, 2): BACK,             # skills
    ('UI_store', 4): 'VIP', ('UI_store', 0, 1): BACK, ('UI_store', 0, 2): BACK,  # mall, VIP info
    ('UI_store', 5): 'Store', ('UI_store', 11): '<', ('UI_store', 12): '>',  # VIP info: mall, pages
    ('UI_pvpbuzhen', 0, 4): BACK,                                              # ranks
    ('UI_mailrenwu', 0, 0): {5: 'Back'},                                       # journal
    ('UI_pvpbuzhen', 0, 0): BACK, ('UI_pvpbuzhen', 0, 3): BACK,                # PvP placing, opponents
    ('UI_worldbattleteam', 0, 0): BACK,                                        # world map teams
    ('UI_login', 0, 2): {8: 'Back'}, ('UI_login', 12): 'Coming soon',          # login: back, the greyed button
    ('UI_cheat', 0, 0): {9: 'Back'}, ('UI_mailrenwu', 0, 1): {6: 'Back'},      # cheats, sign-in
    ('UI_lvselect', 0, 10): {7: 'Back'}, ('UI_lvselect', 0, 13): BACK,        # player info, announcement
    ('UI_zhengba', 14, 3): BACK, ('UI_zhengba', 14, 4): BACK,                  # world map: strategies, reports
    ('UI_zhengba', 26): '+',                                                   # world map: buy action points
    ('UI_zhengba', 14, 0): {5: 'Back'}, ('UI_zhengba', 14, 1): BACK, ('UI_zhengba', 14, 2): BACK,  # build, use
}
WORDS.update({('UI_juntuan', 0, f): {1: 'Back'} for f in range(12) if f != 8})  # legion screens but the member panel
WORDS.update({('UI_shipyard', 27, 0): {6: 'Sell how many?'},                   # the sell count's title
              ('UI_control', 20): {0: 'Auto fire', 1: 'Give up', 2: 'Auto: on'},  # PvP battle, and the places of
              ('UI_control', 0, 1): {17: 'Skill 1', 18: 'Skill 2'},  # the flagship's skills (their icon over the word)
              # the campaign battle (UI_Play, GameRocker): fire and skills 1, 2 and 3 (a fitted skill's icon,
              # 16/0-8 or 10-18, over the word), the fire icon GameRocker draws over area 2 with a main gun
              # (16/9 ready, 16/19 charging); the pause menu's close (UI_MidMenu draws nothing there)
              ('UI_control', 0, 0): {2: 'Fire', 3: 'Skill 1', 4: 'Skill 2', 12: 'Skill 3'},
              ('UI_control', 16): {9: 'Fire', 19: 'Fire'}, ('UI_pause', 0, 0): {1: 'Close'},
              ('UI_finish', 9): {0: 'Win', 1: 'Lose'}})  # PvP and world battle results: each side's mark
# the dock card's stats by kind (UI_shuxingtubiao action kind + 1, in CardInfo's order for the dock)
STATS = [['HP', 'Load', 'Slots', 'Thrust'], ['Attack', 'Energy', 'Weight']] + [
    ['Attack', 'Rate', 'Range', 'Interval', 'Weight']] * 4 + [
    ['Ftr Atk', 'Fighters', 'Ftr HP', 'Build', 'Range', 'Weight'], ['Armor', 'Reflect', 'Weight'],
    ['Repair', 'Recovery', 'Weight'], ['Shield', 'Interval', 'Weight'], ['Sight', 'Range+', 'Interval', 'Weight'],
    ['Thrust', 'Turning', 'Weight']]
WORDS.update({('UI_shuxingtubiao', k + 1): dict(enumerate(words)) for k, words in enumerate(STATS)})
# Colours other than control_colour's: the selected server's bar is drawn three times, adding up,
# so it starts dark enough for the white server name to read on the sum.
COLOURS = {('UI_login', 5): (30, 42, 70)}
# The battle: a dark field with dim grey rocks, grey wrecks; HP bars dark with green cells (own and
# partners') or red cells (enemies'), the bottom telling own (green), partner (blue) and enemy (red)
# apart; minimap dots and edge arrows in the hulls' colours; the task box dark under its light
# words, its stars grey until won, then yellow.
COLOURS.update({('Scene0', 0, 0): (8, 12, 26), ('Scene0', 0): (40, 46, 62), ('TX_shipcanhai', 2): (110, 110, 115),
                ('UI_control', 23): (25, 60, 35), ('UI_control', 7): (25, 60, 35), ('UI_control', 8): (25, 40, 80),
                ('UI_control', 12): (80, 25, 25), ('UI_control', 11): (80, 25, 25),
                ('UI_control', 21): (70, 220, 90), ('UI_control', 10): (70, 220, 90),
                ('UI_control', 22): (240, 70, 60), ('UI_control', 9): (240, 70, 60), ('UI_control', 24): (250, 200, 60),
                ('UI_control', 5, 0): (90, 170, 230), ('UI_control', 5, 1): (230, 80, 60), ('UI_control', 5, 2): (230, 80, 60),
                ('UI_control', 5, 3): (80, 200, 110), ('UI_control', 5, 4): (80, 200, 110),
                ('UI_control', 6, 0): (230, 80, 60), ('UI_control', 6, 1): (80, 200, 110),
                ('UI_control', 26): (20, 30, 55), ('UI_control', 26, 2): (120, 130, 150),
                ('UI_control', 26, 3): (250, 220, 60), ('UI_control', 26, 4): (255, 255, 255),
                ('UI_control', 18, 0): (0, 170, 200), ('UI_control', 18, 1): (20, 35, 55)})
# Pause menu tracks: dark track, blue fill, light knob. Tutorial pointers yellow; the Journal's
# unread badge red.
COLOURS.update({('UI_pause', 2, 0): (50, 60, 85), ('UI_pause', 2, 1): (40, 130, 210), ('UI_pause', 2, 2): (230, 230, 240),
                ('UI_Teach', 2): (255, 220, 0), ('UI_Teach', 3): (255, 220, 0), ('UI_Teach', 4): (255, 220, 0),
                ('UI_Teach', 5): (255, 220, 0), ('UI_Teach', 1, 1): (16, 24, 44, 235),  # the small tip, dark under its light text
                ('UI_mailrenwu', 12): (210, 40, 40),
                ('UI_mailrenwu', 2, 1): (50, 64, 100),  # the Journal's other tabs, dark under their white words
                ('UI_lvselect', 9, 8): (120, 130, 150), ('UI_lvselect', 9, 10): (250, 220, 60),
                ('UI_lvselect', 20): (20, 40, 70, 110),  # the mission panels' frame, drawn over their titles
                # the map's locked buttons (army, workshop, legion war: frame 2) grey, their locks gold
                ('UI_lvselect', 8, 2): (70, 72, 80), ('UI_lvselect', 10, 2): (70, 72, 80),
                ('UI_lvselect', 11, 2): (70, 72, 80), ('UI_lvselect', 25): (220, 180, 60)})
# (sprite, action, frame) for one frame; a fourth number is the alpha. The rank lists paint the selected
# tab eleven times over itself, so a tab is faint once and nearly solid as the sum. The head cursor is
# a white square that shows around the head drawn on it. The chat's message pane, the code field and
# the mall's and VIP info's panels under light text are dark.
COLOURS.update({('UI_pvpbuzhen', 10, 0): (150, 40, 160, 46), ('UI_touxiang', 1): (255, 255, 255),
                ('UI_lvselect', 20, 1): (24, 34, 56), ('UI_store', 2, 0): (34, 40, 70)})
# a legion control not allowed grey, the management tabs dark under their blue words, the chosen
# recruiting state (and a pressed agree or refuse) dark green under its white word, the chosen team's
# tab dark under its cyan word; bars' ground grey (the world map's HP fill white, which the code tints)
# and the PvP board's clashing cells red; dark stripes under the opponents' light names
COLOURS.update({('UI_juntuan', 3, 2): (70, 72, 80), ('UI_pvpbuzhen', 4, 0): (44, 48, 60),
                ('UI_worldbattleteam', 4, 0): (44, 48, 60), ('UI_zhengba', 11, 0): (44, 48, 60),
                ('UI_zhengba', 11, 1): (255, 255, 255), ('UI_pvpbuzhen', 2, 2): (200, 60, 50),
                ('UI_worldbattleteam', 2, 2): (200, 60, 50), ('UI_pvpbuzhen', 10, 1): (36, 50, 84),
                ('UI_pvpbuzhen', 6, 2): (150, 110, 30), ('UI_worldbattleteam', 6, 1): (30, 40, 90),
                ('UI_juntuan', 18, 0): (22, 30, 46), ('UI_juntuan', 18, 1): (40, 70, 120), ('UI_juntuan', 2, 1): (30, 120, 90)})
# the dock: its tabs and buttons blue (a chosen tab, a pressed button and the chosen Launch doubled by the
# code's additive draw), its berth rows and title bars dark under their light words (the current berth
# is added on three more times), see-through mount marks; the frame (6, 5) drawn over the screen's middle
# clear; the cards (5, by quality) dark enough in every hue for the white level and words on them
COLOURS.update({('UI_shipyard', 4, 0): (30, 62, 100), ('UI_shipyard', 4, 1): (60, 124, 200), ('UI_shipyard', 20): (30, 62, 100),
                ('UI_shipyard', 1, 0): (18, 26, 32), ('UI_shipyard', 16, 1): (14, 20, 34), ('UI_shipyard', 6, 5): (0, 0, 0, 0),
                ('UI_shipyard', 6, 7): (250, 200, 60, 110), ('UI_shipyard', 6, 18): (44, 48, 60),
                ('UI_shipyard', 6, 19): (255, 255, 255), ('UI_shipyard', 9, 0): (30, 62, 100),
                ('UI_shipyard', 9, 1): (60, 124, 200)})  # 9: the card panel's Sell, blue as the dock's buttons
COLOURS.update({('UI_shipyard', 5, f): tuple(int(c * 255) for c in colorsys.hsv_to_rgb(f / 10, 0.6, 0.5)) for f in range(1, 10)})
COLOURS[('UI_shipyard', 5, 0)] = (40, 46, 62)  # also the strip's empty places
# the black market's and shop's title bars by quality, dark under their white names, over a slate card
COLOURS[('UI_shop', 3, 0)] = (58, 70, 104)
COLOURS.update({('UI_shop', 3, q): tuple(int(c * 255) for c in colorsys.hsv_to_rgb(q / 7 % 1, 0.6, 0.45)) for q in range(1, 12)})

# Ship mount points by type (x, y relative to the hull centre): 1 weapons, 2 engines, 3 cannons.
# The dock takes engines dropped on engine mounts 2 on (0 and 1 hold the ship's own). Six weapon mounts:
# the tutorial's dock step 1140 waits until six hold a card.
SHIP_MOUNTS = {1: [(-30, -24), (30, -24), (-30, 24), (30, 24), (0, -30), (0, 30)], 2: [(-56, -12), (-56, 12), (-44, -32), (-44, 32)],
               3: [(40, 0)]}

# 5x7 dot glyphs for the digit fonts.
GLYPHS = {
    '0': ['01110', '10001', '10011', '10101', '11001', '10001', '01110'],
    '1': ['00100', '01100', '00100', '00100', '00100', '00100', '01110'],
    '2': ['01110', '10001', '00001', '00010', '00100', '01000', '11111'],
    '3': ['11110', '00001', '00001', '01110', '00001', '00001', '11110'],
    '4': ['00010', '00110', '01010', '10010', '11111', '00010', '00010'],
    '5': ['11111', '10000', '11110', '00001', '00001', '10001', '01110'],
    '6': ['00110', '01000', '10000', '11110', '10001', '10001', '01110'],
    '7': ['11111', '00001', '00010', '00100', '01000', '01000', '01000'],
    '8': ['01110', '10001', '10001', '01110', '10001', '10001', '01110'],
    '9': ['01110', '10001', '10001', '01111', '00001', '00010', '01100'],
    ':': ['00000', '01100', '01100', '00000', '01100', '01100', '00000'],
    ' ': ['00000'] * 7,
}


# ---------------------------------------------------------------------------------------------
# Colours
# ---------------------------------------------------------------------------------------------
def hue_rgb(h, s, v):
    r, g, b = colorsys.hsv_to_rgb(h % 1.0, s, v)
    return int(r * 255), int(g * 255), int(b * 255)


BG = (18, 24, 40)            # screen background: dark blue-grey, keeps white text readable
BOX = (70, 110, 160)         # layout boxes (drawn half transparent)


HUES = 12  # colours are taken from a wheel of 12 hues so an atlas holds few shapes


def control_colour(action, frame):
    """Normal state (even frame) dark, pressed state (odd frame) light, hue by action and pair."""
    h = ((action * 5 + frame // 2) % HUES) / HUES
    return hue_rgb(h, 0.55, 0.45) if frame % 2 == 0 else hue_rgb(h, 0.35, 0.95)


FONT = os.path.join(os.path.dirname(OUT), 'font', 'font.ttf')


def worded(rgb, w, h, word):
    """The solid shape with the word centred on it, white on dark shapes and black on light ones;
    with no rgb, the white word alone on clear ground."""
    size = h * 6 // 10
    font = ImageFont.truetype(FONT, size)
    while size > 8 and font.getlength(word) > w * 0.9:
        size -= 1
        font = ImageFont.truetype(FONT, size)
    mask = Image.new('L', (w, h))
    ImageDraw.Draw(mask).text((w / 2, h / 2), word, fill=255, font=font, anchor='mm')
    ink = (0, 0, 0) if rgb and sum(rgb) > 400 else (255, 255, 255)
    px = mask.load()
    if not rgb:
        return lambda x, y: ink + (px[x, y],)
    return lambda x, y: tuple((c * (255 - px[x, y]) + t * px[x, y]) // 255 for c, t in zip(rgb, ink)) + (255,)


def word_of(name, a, f):
    """The word on frame f of a control's or an icon's action a (WORDS: one for every frame, or {frame: word})."""
    word = WORDS.get((name, a))
    return word.get(f) if isinstance(word, dict) else word


def icon_colour(action, frame):
    return hue_rgb(((action * 7 + frame) % HUES) / HUES, 0.65, 0.85)


def fx_colour(action):
    return hue_rgb(((action * 5) % HUES) / HUES, 0.7, 1.0)


# ---------------------------------------------------------------------------------------------
# Area layouts (screen-centred coordinates)
# ---------------------------------------------------------------------------------------------
def grid_areas(n, left=-600, top=-320, width=1200, height=640):
    """n areas in rows and columns over the given rectangle, each a cell shrunk by a margin."""
    if n == 1:
        return [(-200, 200, 400, 40)] if (width, height) == (1200, 640) else [(left, top, width, height)]
    cols = max(1, math.ceil(math.sqrt(n * width / height)))
    rows = math.ceil(n / cols)
    cw, ch = width / cols, height / rows
    out = []
    for i in range(n):
        c, r = i % cols, i // cols
        mx, my = min(10, cw * 0.1), min(8, ch * 0.1)
        out.append((int(left + c * cw + mx), int(top + r * ch + my), int(cw - 2 * mx), int(ch - 2 * my)))
    return out


# HUD sprites whose frame (0, 0) is drawn over another screen (the campaign map's stars, a battle,
# the screen under a dialog): no full-screen background there.
OVERLAYS = {'UI_lvselect', 'UI_tip', 'UI_pause', 'UI_control'}
# Other layout frames that are pages over the campaign map and get the background: settings (with its
# help page's text).
GROUNDED = {('UI_lvselect', 0, 4)}
# Dialogs drawn over a screen get the background under their boxes' extent, so their text reads.
# The mission panel (2, 9), its Hunt panel (3) and wave ranking (8), and the player info (10) too, and
# the world map's Build and Use dialogs.
BACKED = ({('UI_tip', 0, f) for f in (0, 1, 2, 4)} | {('UI_lvselect', 0, f) for f in (2, 3, 8, 9, 10, 13)}
          | {('UI_zhengba', 14, f) for f in range(3)} | {('UI_shipyard', 27, 0)})  # the sell count over the card panel
# Areas of layout frames that get no box: the dialogs' buttons, which the code draws with their words (and
# which frame 0 would show empty under a one-button dialog); the assistant tip's unused areas.
UNBOXED = dict([(('UI_tip', 0, f), {1, 2}) for f in (0, 2, 4, 6)] + [(('UI_tip', 0, 1), {1}), (('UI_tip', 0, 7), {0, 2})]
               # the result screens' buttons, which the code draws with their words (one, Back, after a sweep), and
               # the first reward's place inside the list's panel (7); over the lost battle no box at all
               + [(('UI_finish', 0, 0), {1, 2, 3, 6})] + [(('UI_finish', 0, f), set(range(22))) for f in (1, 2)])
# Layout frames whose worded areas are whole cells of the grid: the word sits on a button there, as
# the cells' other controls do (settings, login, cheats: their way back).
BUTTONED = {('UI_lvselect', 0, 4), ('UI_login', 0, 2), ('UI_cheat', 0, 0)}

# Hand-placed layouts where a screen's meaning is plain.
# the result screens' reward list (UI_Win, UI_Lose): the rewards six 120 apart from 6's middle (rows 108 apart,
# clipped to 720 x 216 from its corner; the closed boxes 135 apart from 55 right of it); 7 that whole clip, so
# a press anywhere in the list starts its drag (a press in 6 to 17 does; the screens read 7 to 17 for nothing
# else); 8 to 17 unused
RESULT_LIST = [(-360, -110, 120, 120), (-360, -110, 720, 216)] + [(-640, -360, 1, 1)] * 10
LOSE = ([(-640, -360, 1, 1), (-340, 276, 200, 56), (-100, 276, 200, 56), (140, 276, 200, 56),
         (-290, -195, 220, 50), (90, -195, 220, 50)] + RESULT_LIST
        + [(-350, -280, 400, 40), (-150, -205, 300, 40), (-640, -360, 1, 1), (-200, -340, 400, 40)])
# a dialog's text box above its two buttons, cancel and OK (UI_tip frames 0, 2, 4 and 6)
DIALOG = [(-300, -150, 600, 220), (-250, 80, 200, 56), (50, 80, 200, 56)]
LAYOUTS = {
    # campaign map's HUD: player, coins and +, crystals and +; shop, settings, PvP, army, dock,
    # tasks, sign-in, ranks, workshop and legion war along the bottom; chat; research, VIP box and
    # one more on the right; the middle stays free for the map's stars; the bottom bar ends 30 above the
    # screen's edge, where the pointer to the Journal (UI_Teach 2, drawn 20 below its middle) shows
    # announcement (UI_ShowAffiche): close, title, the content
    ('UI_lvselect', 0, 13): [(260, -250, 160, 52), (-420, -250, 660, 52), (-420, -180, 840, 400)],
    ('UI_lvselect', 0, 0): [(-630, -350, 360, 60), (-250, -350, 150, 44), (-95, -350, 44, 44),
                            (-40, -350, 150, 44), (115, -350, 44, 44)]
                           + [(-630 + 126 * i, 274, 118, 56) for i in range(10)]
                           + [(-630, 216, 160, 56), (470, -350, 160, 56), (470, -285, 160, 56),
                              (470, -220, 160, 56)],
    # the map the HUD scrolls over: the 21 stars, then the black market (its ship turning at the middle,
    # 84 x 56 at the code's 0.15) clear of the HUD's buttons, and its word left of the ship
    ('UI_lvselect', 0, 1): grid_areas(22)[:21] + [(-200, 176, 400, 96), (-200, 204, 140, 40)],
    # mission panel (UI_BigMission2; a 440x430 panel, drawn at the centre, or 225 left of it once
    # mission 3 is won, frame 9): star picture, star name, the three task rows (star at 40, text at
    # 70, rows 60 apart), Start, Sweep, title, close
    ('UI_lvselect', 0, 2): [(-210, -170, 150, 110), (-40, -170, 250, 50), (-210, -50, 420, 190),
                            (30, 150, 180, 56), (-210, 150, 180, 56), (-210, -212, 360, 40), (160, -212, 50, 40)],
    ('UI_lvselect', 0, 9): [(-210, -170, 150, 110), (-40, -170, 250, 50), (-210, -50, 420, 190),
                            (30, 150, 180, 56), (-210, 150, 180, 56), (-210, -212, 360, 40), (160, -212, 50, 40)],
    # its Hunt panel (frame 3, 225 right of the centre): Hunt; ten drop items; the ten hunt stars (39
    # apart from 30 in); the runs left; unused. The endless mode's wave ranking (frame 8): the
    # header, ten rows, the player's row, unused.
    ('UI_lvselect', 0, 3): ([(-80, 160, 160, 52)] + [(-210 + 84 * (i % 5), -130 + 95 * (i // 5), 80, 90) for i in range(10)]
                            + [(-210, 70, 420, 40), (-210, 115, 420, 40)] + [(-220, -215, 1, 1)] * 3),
    ('UI_lvselect', 0, 8): ([(-210, -200, 420, 40)] + [(-210, -155 + 30 * i, 420, 28) for i in range(10)]
                            + [(-210, 150, 420, 28)] + [(-220, -215, 1, 1)] * 4),
    # loading screen: the bar
    ('UI_loading', 0, 0): [(-280, 220, 563, 24)],
    # dialogs (UI_Dialog's curAnimIndex): the text box above the buttons, cancel, OK (0, and 4 for the world
    # map's); the one-button dialogs' OK, in the middle under frame 0's box (1); the toasts' text box, drawn
    # 1.4 x 1 around the middle at their scale, with frame 0's buttons, which a dialog opened next acts on until
    # its own frame is read (2; 6 holds the hit areas of some); the assistant tip, its box grown up from area
    # 1's bottom (7). The code draws the buttons and their words itself.
    ('UI_tip', 0, 0): DIALOG,
    ('UI_tip', 0, 4): DIALOG,
    ('UI_tip', 0, 1): [(-300, -150, 600, 220), (-100, 80, 200, 56)],
    ('UI_tip', 0, 2): DIALOG,
    ('UI_tip', 0, 6): DIALOG,
    ('UI_tip', 0, 7): [(-640, -360, 1, 1), (-300, 170, 600, 100), (-640, -360, 1, 1)],
    # pause menu: auto aim, close, grid, sector; the zoom, sound and music tracks (one x and width,
    # which UI_MidMenu maps all three with) and their labels; give up, restart, continue; title
    ('UI_pause', 0, 0): [(-300, -190, 48, 48), (290, -270, 60, 60), (-60, -190, 48, 48),
                         (180, -190, 48, 48), (-180, -110, 400, 40), (-180, -40, 400, 40),
                         (-180, 30, 400, 40), (-320, -110, 120, 40), (-320, -40, 120, 40),
                         (-320, 30, 120, 40), (-330, 150, 200, 60), (-100, 150, 200, 60),
                         (130, 150, 200, 60), (-200, -270, 400, 50)],
    # language choice: three buttons, then the title
    ('UI_tip', 0, 3): [(-150, -100, 300, 60), (-150, -10, 300, 60), (-150, 80, 300, 60),
                       (-150, -180, 300, 50)],
    # world map HUD: little map; bottom bar (exit, garrison, strategy, building, teams, battle
    # info), below whose top the map takes no presses; metal, energy, action points (ending left of
    # the button to buy them, drawn 120 right of their left); teams 1-9 at 10-18; two small buttons;
    # defence reward box; buy action points; coordinates; season time
    ('UI_zhengba', 4, 0): ([(-630, -350, 180, 130)] + [(-560 + 170 * i, 290, 150, 60) for i in range(6)]
                           + [(-400, -350, 140, 40), (-240, -350, 140, 40), (-80, -350, 75, 40)]
                           + [(500, -300 + 55 * i, 130, 45) for i in range(9)]
                           + [(470, 220, 60, 60), (540, 220, 60, 60), (-630, -200, 80, 80), (-5, -375, 90, 90),
                              (-630, 200, 90, 60), (200, -350, 240, 40)]),
    # PvP placing screen: back, start, the board (20 x 20 cells of 28, which UI_PVP_Place lays
    # from the area's corner and drops into only inside the area), "select ship", the slot list
    # (100 a row), set flagship, player, formation totals, ship picture, ship details
    ('UI_pvpbuzhen', 0, 0): [(-630, -350, 110, 44), (510, 300, 120, 50), (-300, -290, 560, 560),
                             (280, -350, 340, 40), (280, -300, 340, 590), (-620, 230, 150, 50),
                             (-630, -290, 320, 60), (-630, -220, 320, 140), (-630, -70, 320, 120),
                             (-630, 60, 320, 160)],
    # tasks and mail screen: four tabs, the list, close; a list row (around its centre): row, text, button
    # the opponent screen: back; the opponent's HP, label; fight, repair; my head, totals, small board (20 x
    # 20 cells of 12 from 15 right of and 15 above its corner), HP, label; the opponent's head, totals, small
    # board; nine opponent rows (rank, head, badge, then the name from 10 left of the middle, the power to 260
    # right of it); nothing reads 22 to 25. The frame (0, 2) drawn over this screen and the placing one
    # holds nothing.
    ('UI_pvpbuzhen', 0, 3): ([(-630, -350, 110, 44), (320, -10, 300, 40), (320, -300, 300, 24), (60, 240, 200, 56),
                              (-280, 240, 280, 56), (-630, -270, 300, 56), (-630, -210, 300, 130), (-620, 60, 260, 260),
                              (-630, -70, 300, 40), (-630, -300, 300, 24), (320, -270, 300, 56), (320, -210, 300, 130),
                              (330, 60, 260, 260)]
                             + [(-290, -300 + 58 * i, 580, 54) for i in range(9)] + [(-640, -360, 1, 1)] * 4),
    ('UI_pvpbuzhen', 0, 2): [(-640, -360, 1, 1)] * 7,
    # the world map's team board, laid as the PvP placing screen: back, send, the board (cells 26 apart from
    # 13 inside its corner), "select ship", slots, flagship, head, totals, picture, details; teams at 11 to
    # 13; repair all, clear, repair one
    ('UI_worldbattleteam', 0, 0): ([(-630, -350, 110, 44), (470, 296, 160, 56), (-275, -290, 520, 520),
                                    (270, -350, 360, 40), (270, -300, 360, 520), (-620, 230, 150, 50),
                                    (-630, -290, 320, 60), (-630, -220, 320, 140), (-630, -70, 320, 120),
                                    (-630, 60, 320, 160), (-640, -360, 1, 1)]
                                   + [(-260 + 170 * i, -352, 160, 52) for i in range(3)] + [(-640, -360, 1, 1)] * 4
                                   + [(270, 230, 110, 50), (390, 230, 110, 50), (-450, 230, 150, 50)]),
    ('UI_worldbattleteam', 0, 2): [(-640, -360, 1, 1)] * 3,
    ('UI_mailrenwu', 0, 0): [(-600 + 210 * i, -330, 200, 60) for i in range(4)]
                            + [(-600, -225, 1200, 515), (540, -340, 80, 60)],  # the list's frame leaves the title (-265) free
    ('UI_mailrenwu', 1, 0): [(-560, -40, 1120, 80), (-400, -30, 600, 60), (300, -30, 200, 60)],
    # pay slider over the legion's pay page: OK, the bar, "0" at its left, the store at its right, per share
    ('UI_juntuan', 19, 0): [(-80, 70, 160, 52), (-250, 0, 500, 30), (-300, 0, 40, 30), (255, 0, 90, 30),
                            (-100, -70, 200, 40)],
    # dock's card info: the card panel, drawn 225 left of the centre, and the upgrade panel (two or
    # three materials), 230 right of it; each keeps to its own half so a tap hits one panel only
    # campaign battle HUD (UI_Play; GameRocker reads the same frame): pause; joystick (its 240
    # touch radius stays clear of the other boxes), attack, skill 1, skill 2; minimap (120: dots
    # within 60 of its centre); game time; cannon energy bar; head (badge 80 right of it); name and
    # HP text (40 and 315 right of its left); unused; pinch zone; skill 3; task box (grows 1.5 x 2
    # right and down when opened). The skill circles (radius 70) do not overlap.
    ('UI_control', 0, 0): [(440, -350, 56, 56), (-560, 140, 140, 140), (520, 220, 100, 100),
                           (365, 245, 90, 90), (535, 65, 90, 90), (510, -350, 120, 120),
                           (-80, -350, 160, 40), (-630, -220, 260, 26), (-630, -350, 96, 96),
                           (-630, -255, 330, 30), (-640, -360, 1, 1), (-230, 290, 520, 60),
                           (395, 95, 90, 90), (-630, -185, 260, 80)],
    # PvP battle HUD (UI_PVP_Play): auto fire, give up; time; my head and name (HP text 305 right of
    # its left); unused; the enemy's head and name (name ends 130 right of its left, HP text starts
    # 145 left of it); unused; the flagship's two skills at 17 and 18
    ('UI_control', 0, 1): ([(530, 250, 100, 100), (-630, 290, 110, 56), (-80, -350, 160, 40),
                            (-630, -350, 96, 96), (-630, -255, 330, 30), (-640, -360, 1, 1),
                            (534, -350, 96, 96), (460, -255, 170, 30)]
                           + [(-640, -360, 1, 1)] * 9 + [(420, 270, 80, 80), (310, 270, 80, 80)]),
    # monthly sign-in: the day grid (six 135-px columns from 100 right of its left), title, days signed
    # (its word at the left, the count 40 or, in English, 3 left of the middle), sign in, make up, unused, close
    ('UI_mailrenwu', 0, 1): [(-600, -250, 860, 560), (-300, -350, 600, 50), (-600, -300, 560, 44),
                             (330, -100, 240, 70), (330, 20, 240, 70), (-640, -360, 1, 1), (520, -350, 100, 56)],
    # player info: head, name, rank (badges 180 left and 168 right of its middle), the two columns of
    # records (values end 170 and 390 right of its left), skill tree, storage, title, close
    ('UI_lvselect', 0, 10): [(-420, -260, 140, 140), (-260, -260, 400, 60), (-260, -190, 560, 60),
                             (-420, -100, 440, 200), (-300, 170, 220, 64), (20, 170, 220, 64),
                             (-200, -340, 400, 56), (440, -340, 120, 56)],
    # world map: strategies (close, title, the rows with their costs 490 right of the list's left)
    ('UI_zhengba', 14, 3): [(210, -230, 90, 56), (-300, -230, 500, 56), (-300, -160, 600, 220)],
    # world map: reports (close, unused, list, the map (a 609-px picture around its middle, within the
    # dialog's 1184 x 620 backing around 0, -13), three tabs)
    ('UI_zhengba', 14, 4): ([(-580, 232, 110, 50), (-640, -360, 1, 1), (-580, -250, 540, 470), (-20, -283, 600, 540)]
                            + [(-580 + 180 * i, -330, 170, 60) for i in range(3)] + [(-640, -360, 1, 1)] * 5),
    # login screens' second back (the area a screen acts on as on its back button, over that button)
    ('UI_login', 0, 3): grid_areas(8) + grid_areas(8)[5:6], ('UI_login', 0, 4): grid_areas(7) + grid_areas(7)[3:4],
    ('UI_login', 0, 5): grid_areas(16) + grid_areas(16)[14:15], ('UI_login', 0, 6): grid_areas(5) + grid_areas(5)[3:4],
    # mission won and sweep (UI_Win): unused; back to the map, again (open all, back), next mission; gold and
    # crystals (icon 10 left of the box, the figure from 20 in); the reward list (RESULT_LIST); the three stars
    ('UI_finish', 0, 0): ([(-640, -360, 1, 1), (-340, 250, 200, 56), (-100, 250, 200, 56), (140, 250, 200, 56),
                           (-290, -200, 220, 50), (90, -200, 220, 50)] + RESULT_LIST
                          + [(-260 + 180 * i, -300, 160, 60) for i in range(3)]),
    # mission lost and the endless result (UI_Lose, frames 1 and 2 alike, drawn over the battle): unused; back to
    # the map, again (open all, back), dock, under the hint tip that missions 1 to 7 show over them (UI_tip (0, 7),
    # 270 below the middle); gold and crystals as the win's; the reward list (RESULT_LIST); the
    # endless frame's waves and time (drawn 150 right of 18's middle) and new record (35 above 19's middle);
    # unused; the endless title (21)
    ('UI_finish', 0, 1): LOSE,
    ('UI_finish', 0, 2): LOSE,
    # dock: back; the strip's page arrows either side of its eight cards (146 apart from 15's centre, 18
    # above it, under the band the code draws around 18); Unload All, Auto Fit under the ship's stats;
    # the berths (rows 100 apart, numbers 256 right of its left); best ship (the words from 20 right of
    # its middle); the ship (its hull drawn 0.7 x at the middle); its stats (bars 235 wide from 22 in,
    # ten lines to 230 below its top); the five tabs, drawn 10 above their middles, the ships' (13) first, as
    # the tutorial's step 1100 draws its tip 350 right of it; unused; the cards;
    # title; the berths' panel, its title bar over 5
    ('UI_shipyard', 0, 0): ([(-630, -350, 110, 50), (-622, 170, 36, 170), (580, 170, 36, 170), (-620, 30, 140, 50),
                             (-470, 30, 140, 50), (330, -226, 280, 300), (260, -348, 370, 46), (-310, -240, 610, 340),
                             (-616, -276, 270, 245)] + [(-565 + 230 * ((i + 1) % 5), 100, 200, 56) for i in range(5)]
                            + [(-640, -360, 1, 1)] + [(-586 + 146 * i, 170, 146, 170) for i in range(8)]
                            + [(-510, -348, 200, 46), (330, -276, 280, 360)]),
    # black market: back, coins and +, crystals and +, next refresh time and the refresh button (in the
    # panel the code draws 200x210 around 0, -170), welcome text, title, the goods (six columns of 200;
    # a good's title bar 130 above the middle, its price 130 below); nothing reads 10 to 13
    ('UI_shop', 0, 1): [(-630, -350, 110, 44), (150, -350, 150, 44), (305, -350, 44, 44), (360, -350, 150, 44),
                        (515, -350, 44, 44), (-100, -265, 200, 70), (-90, -180, 180, 56), (-620, -250, 300, 120),
                        (-500, -350, 300, 44), (-600, -50, 1200, 330)] + [(-640, -360, 1, 1)] * 4,
    ('UI_shop', 4, 6): [(-640, -360, 1, 1)], ('UI_shop', 4, 1): [(-640, -360, 1, 1)],
    # shop (its (4, 1) is drawn over it at the centre, so it is kept out of sight): back, coins and +;
    # unused; the five tabs; the VIP pack (its picture 50 above the middle, four rewards 100 apart from
    # 70 in, 20 below); title; the goods as the black market's
    ('UI_shop', 0, 0): [(-630, -350, 110, 44), (150, -350, 150, 44), (305, -350, 44, 44)] + [(-640, -360, 1, 1)] * 2
                       + [(-570 + 230 * i, -280, 220, 56) for i in range(5)]
                       + [(-230, -215, 460, 150), (-200, -350, 300, 44), (-600, -20, 1200, 330)],
    ('UI_shipyard', 6, 17): [(-640, -360, 1, 1)],
    # the tutorial's centred panel (Teachtext Type 0, drawn at the screen's middle): the assistant's name, the
    # text (wrapped at 880, 10 below the box's top), the panel around them, clear of the Skips above and below
    ('UI_Teach', 0, 0): [(-460, -130, 300, 40), (-450, -80, 900, 200), (-470, -140, 940, 280)] + [(-640, -360, 1, 1)] * 8,
    # the tutorial's small tip (Teachtext Type 1), drawn at the point its step gives: the text box (the text
    # from its left, 10 below its top, wrapped at 450 in English and 480 otherwise), the panel around it
    ('UI_Teach', 0, 1): [(-240, -60, 480, 120), (-260, -65, 520, 130)] + [(-640, -360, 1, 1)] * 9,
    # the dock's Skip (UI_SkipTeach, 120 square around its area's middle) at the top between the title and the
    # best-ship switch, where the strip's tips (drawn around 600 to 700, 600) and the cards stay clear of it
    ('UI_Teach', 13, 1): [(-80, -340, 120, 80)],
    # the arena battle's Skip (UI_SkipTeach in state 63 during the PvP play tutorial, 120 square around its
    # area's middle) at the bottom between Give up and the tips of steps 2410 to 2470 (drawn around 650, 600),
    # clear of the pointers to Auto and Give up and of the fleets in the middle of the field
    ('UI_Teach', 13, 3): [(-460, 220, 120, 120)],
    # the sell count (Dialog_SellEquip): Sell; the track (the count drawn 45 above the thumb); "0" and the
    # most at its ends; the gold (its icon 100 left of the middle); Cancel; the title
    ('UI_shipyard', 27, 0): [(40, 90, 200, 56), (-250, -50, 500, 44), (-305, -50, 50, 44), (270, -50, 90, 44),
                             (-100, 10, 200, 50), (-240, 90, 200, 56), (-300, -160, 600, 50)],
    # the store room (UI_StoreRoom): back; the cells' view, clipped to it (8 cells of 132 a row from its corner,
    # rows 165 apart, each cell's name 60 above its middle and its count 60 below), as wide as a row and as
    # tall as four rows, the most the held kinds fill (9 chests and tickets, 21 materials); the title
    ('UI_shipyard', 15, 0): [(-630, -350, 110, 50), (-528, -300, 1056, 660), (-200, -352, 400, 46)],
}


def upgrade_panel(n):
    """The dock card panel's upgrade half (UI_shipyard frame 2 for three materials, 3 for two), laid in the
    450 x 430 panel the code draws around 1, -3: the close (its icon drawn 51 left of its area's middle, over
    the panel's right corner, clear of the screen's title);
    each material's picture (its name 61 above), its count under it (drawn 16 above the area's middle),
    and where it drops (the star drawn 135 below the picture, tapped there); the cost left of the wide
    Upgrade button. Three materials: pictures 1-3, counts 4-6, stars 10-12, cost 14, button 15; two:
    pictures 1-2, counts 3-4, stars 7-8, cost 10, button 11."""
    out = [(-640, -360, 1, 1)] * 16
    out[0] = (121, -290, 140, 90)
    pic, count, star, cost = (1, 4, 10, 14) if n == 3 else (1, 3, 7, 10)
    for i in range(n):
        x = (i - (n - 1) / 2) * (140 if n == 3 else 200)
        out[pic + i] = (int(x) - 55, -185, 110, 110)
        out[count + i] = (int(x) - 65, -68, 130, 40)
        out[star + i] = (int(x) - 65, -30, 130, 130)
    out[cost], out[cost + 1] = (-210, 135, 190, 50), (0, 130, 220, 60)
    return out


LAYOUTS[('UI_shipyard', 0, 2)], LAYOUTS[('UI_shipyard', 0, 3)] = upgrade_panel(3), upgrade_panel(2)


def pvp_result():
    """The PvP win and lose screens (UI_finish action 4; frame 0's areas, drawn as frame 0 or 1), each side a
    head with its name beside it: area 0 acts as Next Fight (2) does, so it lies over that button; back to the
    menu; the gold (icon 80 left of the middle); the ranks (4 mine, 9 the opponent's); my head (5), my win or
    lose mark (6, drawn 36 or 65 left of the middle), my name from 25 left of 7 (my HP figures end 225 right of
    it), my HP bar under them (300 wide around 30 right of 8's middle; the rank badge 37 in from 8's left, left of
    the bar, and the rank bar from 70 in below it); the opponent's head (10),
    mark (11, drawn 65 or 35 right of the middle), name ending 225 right of 12 (its HP figures from 47 left of
    it), HP bar (around 30 left of 13's middle, the badge 140 right of it, past the bar's end)."""
    out = [(-640, -360, 1, 1)] * 19
    out[1], out[2], out[3] = (-250, 250, 200, 56), (50, 250, 200, 56), (-100, 40, 200, 60)
    out[0] = out[2]
    out[4], out[9] = (-600, -40, 300, 80), (300, -40, 300, 80)
    out[5], out[6], out[7], out[8] = (-610, -300, 100, 100), (-560, -110, 200, 50), (-470, -320, 250, 40), (-600, -195, 340, 40)
    out[10], out[11], out[12], out[13] = (530, -300, 100, 100), (340, -110, 200, 50), (270, -301, 250, 40), (255, -195, 240, 40)
    return out


LAYOUTS[('UI_finish', 4, 0)] = LAYOUTS[('UI_finish', 4, 1)] = pvp_result()


def world_result(win):
    """The world battle's win and lose screens (UI_WorldBattle_Win and _Lose, after the reward view: UI_finish
    action 10, frame 0's areas for a win, drawn over the PvP result's frame 4, 0; frame 1's, drawn as their own
    ground, for a loss), each side a head with its name beside it as on the PvP result, where the code draws
    them a little apart: my head (5, 15 below the middle), my win or lose mark (6, drawn 36 or 65 left of the
    middle, 10 below), my name from 25 left of 7 (my HP figures end 250 or 225 right of it); from 8 my
    legion's logo (35 in, 25 above the middle), the HP bar (300 wide around 30 right of the middle, right of
    the logo and the rank bar), the rank bar (from 70 in, 37 below; its badge 37 in) and the honour line (from
    68 in, 70 below), so the head sits above the logo and the mark under the honour; the opponent's head (10,
    8 right of and 20 above the middle), mark (11, drawn 65 or 35 right of the middle), name ending 225 right
    of 12 (its HP figures from 47 left of it; its legion's logo 60 right of 12's right end, 30 above, over the
    head), HP bar (around 30 left of 13's middle, the badge 140 right of it, past the bar's end, both within
    13); each mark within its box and in the PvP result's rank box on its side (unread here); Back (14) where
    the PvP result has its way back to the menu. Nothing reads 0 to 4 and 9."""
    out = [(-640, -360, 1, 1)] * 19
    out[5], out[7], out[8] = (-610, -315, 100, 100), (-470, -320, 250, 40), (-600, -170, 440, 40)
    out[6], out[11] = ((-564, -50, 300, 80), (235, -31, 300, 80)) if win else ((-535, -50, 300, 80), (265, -33, 300, 80))
    out[10], out[12], out[13] = (502, -260, 100, 100), (270, -291, 250, 40), (240, -170, 360, 40)
    out[14] = (-250, 250, 200, 56)
    return out


LAYOUTS[('UI_finish', 10, 0)], LAYOUTS[('UI_finish', 10, 1)] = world_result(True), world_result(False)
# its card half (frame 1, drawn 225 left of the middle, in the panel the code draws around -6, -3): back
# (above the panel), the card, its level ("+n" 15 below the middle, "max" 35 above), unused, its name,
# the upgrade preview, the description, unused, unused, the sell price (its icon 100 left of the middle),
# Sell; the stats (CardInfo from 11's corner, 125 a column and 45 a row), each held to show what it is
LAYOUTS[('UI_shipyard', 0, 1)] = ([(-225, -290, 120, 50), (-215, -185, 140, 150), (130, -150, 80, 40), (-640, -360, 1, 1),
                                   (-60, -200, 270, 40), (-60, -150, 150, 40), (-215, -20, 420, 40), (-640, -360, 1, 1),
                                   (-640, -360, 1, 1), (-120, 135, 140, 50), (65, 130, 150, 56)]
                                  + [(-215 + 125 * (i % 3), 30 + 45 * (i // 3), 120, 45) for i in range(6)])


def legion_page(boxes, tabs=True):
    """A legion management page (UI_juntuan action 0): title and back where the backdrop (frame 6,
    which the screen draws under every page) has them, the three page tabs, the four management tabs
    down the left of the info frame, and the page's own boxes inside the 760x370 panel the screens
    draw right of them; areas nothing reads are 1x1 in the corner."""
    out = [(-640, -360, 1, 1)] * 26
    out[0], out[1] = grid_areas(26)[:2]
    for i in range(3 if tabs else 0):
        out[2 + i] = (-260 + 180 * i, -250, 160, 50)
    for i in range(4 if tabs else 0):
        out[7 + i] = (-460, -160 + 70 * i, 130, 52)
    for i, box in boxes.items():
        out[i] = box
    return out


# the backdrop under every legion page: its title and back only
LAYOUTS[('UI_juntuan', 0, 6)] = legion_page({}, tabs=False)
# the legion list (a header and seven rows; a drag past its end loads the next page), create, join
LAYOUTS[('UI_juntuan', 0, 0)] = legion_page({4: (-440, -160, 880, 400), 5: (-200, 260, 160, 52), 6: (40, 260, 160, 52)})
# the member control panel, drawn at 710, 410 over the member list: the screen takes the frame's extent
# (its swatches' corners) as the panel's hit box, so two corner swatches mark it
LAYOUTS[('UI_juntuan', 0, 8)] = [(-100, -115, 200, 230), (-100, -115, 16, 16), (84, 99, 16, 16)]
# level up (its button), join requests (list, recruit state and its three buttons, refuse all in its box),
# members (list; the member's control panel opens over it at 710, 410), pay (store totals, per-share bars,
# shares, pay)
LAYOUTS[('UI_juntuan', 0, 4)] = legion_page({14: (-10, -10, 160, 52)})
LAYOUTS[('UI_juntuan', 0, 5)] = legion_page(dict(
    [(17, (-310, -160, 748, 280)), (18, (-310, 130, 570, 70)), (19, (285, 140, 140, 50)), (20, (270, 130, 168, 70))]
    + [(14 + i, (-210 + 155 * i, 140, 150, 50)) for i in range(3)]))
# create (labels right-aligned in 2, 3, 4 before the name box, the logo box and the needs: the rank badge
# 100 left and the crystals 100 right of 7's middle; cancel, create) and its logo picker (label; the logos,
# six to a row 129 apart from 80 inside 3's left; cancel, OK)
LAYOUTS[('UI_juntuan', 0, 1)] = legion_page({2: (-420, -200, 220, 50), 5: (-190, -200, 500, 50), 3: (-420, -125, 220, 50),
                                             6: (-190, -150, 100, 100), 4: (-420, 0, 220, 50), 7: (-190, -20, 300, 110),
                                             8: (-200, 200, 160, 52), 9: (40, 200, 160, 52)}, tabs=False)
LAYOUTS[('UI_juntuan', 0, 2)] = legion_page({2: (-180, -230, 400, 30), 3: (-420, -190, 800, 250), 4: (-200, 200, 160, 52),
                                             5: (40, 200, 160, 52)}, tabs=False)
LAYOUTS[('UI_juntuan', 0, 9)] = legion_page({14: (-310, -160, 748, 364)})
# info, inside the 940 x 424 panel the screen draws 22 below the middle: the legion (logo 110 left of the
# middle, name, members and honour from 48 left of it), the level bar under them, the two notices, the
# members (columns to 515 right of its left)
LAYOUTS[('UI_juntuan', 0, 3)] = legion_page({7: (-450, -175, 300, 100), 8: (-450, -70, 300, 40), 9: (-450, -15, 300, 110),
                                             11: (-450, 110, 300, 110), 10: (-130, -175, 580, 395)})
# resources: in the upper panel (840 x 210, 45 above the middle) the legion and its income, the store's
# four counts (a word ending 30 or 60 left of the middle, the figure from 30 right of it or at it); in
# the lower one (110 high, 138 below the middle) the pay to claim: title, claim, four counts
LAYOUTS[('UI_juntuan', 0, 11)] = legion_page(dict(
    [(7, (-400, -140, 280, 180)), (13, (-400, 90, 260, 36)), (12, (230, 115, 160, 52))]
    + [(8 + i, (-70 + 270 * (i % 2), -125 + 70 * (i // 2), 200, 50)) for i in range(4)]
    + [(14 + i, (-400 + 150 * i, 140, 140, 40)) for i in range(4)]))
LAYOUTS[('UI_juntuan', 0, 10)] = legion_page(dict(
    [(14 + i, (-310, -155 + 45 * i, 230, 40)) for i in range(4)] + [(20 + i, (-70, -155 + 45 * i, 270, 40)) for i in range(4)]
    + [(24, (210, -155, 228, 215)), (25, (-310, 30, 510, 170)), (19, (240, 100, 170, 70))]))

# settings' help and service pages (the help draws over the settings page, whose back box it keeps), and
# the season info: back; the text panel (the help wraps at 420 and scrolls below its top 115)
LAYOUTS[('UI_lvselect', 0, 5)] = [grid_areas(10)[0], (-350, -330, 940, 660)] + [(-640, -360, 1, 1)] * 8
# chat: close (where the map has the chat button, left of the panel, which is drawn over it); unused;
# send; the input bar (the nick, then 740 of typed text); world and legion tabs, translate; unused; back;
# the message pane; the panel under the rest
LAYOUTS[('UI_lvselect', 0, 11)] = [(-630, 216, 160, 56), (-640, -360, 1, 1), (460, 250, 150, 56), (-450, 250, 900, 56),
                                   (-440, -340, 160, 56), (-260, -340, 160, 56), (-80, -340, 160, 56),
                                   (-640, -360, 1, 1), (-640, -360, 1, 1), (460, -340, 160, 56),
                                   (-450, -270, 1080, 500), (-460, -350, 1100, 700)]
# rank lists: back; the list (rows about 800 wide); unused; the detail panel's title strip, header and
# body (the panel reaches 115 above the body, and the legion list's season box 215 above its centre);
# the four tabs under the title; unused
LAYOUTS[('UI_pvpbuzhen', 0, 4)] = ([(-630, -350, 110, 44), (-630, -210, 820, 540)] + [(-640, -360, 1, 1)] * 3
                                   + [(230, -215, 160, 40), (230, -130, 370, 70), (230, -40, 370, 280)]
                                   + [(-610 + 210 * i, -280, 180, 50) for i in range(4)] + [(-640, -360, 1, 1)] * 4)
# mall and VIP info: the panels under them (ground, VIP level, VIP pack, the VIP pages, whose width is
# a page's step); the top they share: back, coins, crystals, the other screen's button, VIP bar and the
# levels at its ends (the mall's title 110 above the right one), the pack and its four rewards
STORE_TOP = ([(-630, -350, 110, 50), (-60, -350, 160, 50), (120, -350, 160, 50), (470, -352, 160, 52),
              (-560, -250, 320, 40), (-620, -255, 50, 50), (-230, -255, 50, 50), (-140, -260, 140, 60)]
             + [(10 + 150 * i, -285, 140, 100) for i in range(4)])
LAYOUTS[('UI_store', 0, 0)] = [(-640, -300, 1280, 660), (-630, -290, 470, 120), (-150, -290, 780, 120),
                               (-630, -165, 1260, 380)]
# the mall's eight packs
LAYOUTS[('UI_store', 0, 1)] = STORE_TOP + [(-600 + 310 * (i % 4), -150 + 220 * (i // 4), 280, 200) for i in range(8)]
# VIP info's page: claim, previous and next page, the page's four rewards and their title
LAYOUTS[('UI_store', 0, 2)] = (STORE_TOP + [(440, 120, 140, 60), (-600, -40, 140, 60), (460, -40, 140, 60), (-640, -360, 1, 1)]
                               + [(-300 + 150 * i, 95, 140, 100) for i in range(4)] + [(-640, -360, 1, 1), (-300, 55, 600, 30)])
LAYOUTS[('UI_store', 0, 3)] = [(-640, -360, 1, 1)] * 7  # drawn over both screens; nothing reads it


def workshop():
    """The workshop (UI_Assemble, frames 6 to 8 for ships of 4 to 6 pieces): back; the list's arrows either
    side of its eight cards (146 apart from 3's centre, under the band the code draws around them); title;
    assemble button; price or time; the three materials (the code's panel around 15); the pieces in two
    rows right of the ship picture the code draws at 350, 288."""
    out = [(-640, -360, 1, 1)] * 24
    out[0], out[1], out[2] = (-630, 290, 120, 56), (-640, -340, 30, 180), (596, -340, 36, 180)
    for i in range(8):
        out[3 + i] = (-580 + 146 * i, -340, 146, 180)
    out[11], out[12], out[13] = (-620, -150, 180, 44), (360, 280, 220, 60), (180, 210, 300, 50)
    for i in range(3):
        out[14 + i] = (-535 + 190 * i, 105, 110, 110)
    for i in range(6):
        out[17 + i] = (-40 + 225 * (i % 3), -135 + 150 * (i // 3), 220, 130)
    return out


for f in (6, 7, 8):
    LAYOUTS[('UI_shipyard', 0, f)] = workshop()


def layout(name, a, f, n):
    fixed = LAYOUTS.get((name, a, f))
    if fixed and len(fixed) == n:
        return fixed
    return grid_areas(n)


# ---------------------------------------------------------------------------------------------
# Atlas: solid rectangles (and glyphs) packed on shelves into one RGBA PNG per sprite file
# ---------------------------------------------------------------------------------------------
class Atlas:
    PAD = 2

    def __init__(self):
        self.items = []  # (w, h, pixel function)
        self.keys = {}

    def add(self, key, w, h, paint):
        if key not in self.keys:
            self.keys[key] = len(self.items)
            self.items.append([w, h, paint, 0, 0])
        return self.keys[key]

    def pack(self, max_w=1024):
        x = y = shelf = 0
        width = 0
        for it in self.items:
            w, h = it[0] + 2 * self.PAD, it[1] + 2 * self.PAD
            if x + w > max_w:
                x, y, shelf = 0, y + shelf, 0
            it[3], it[4] = x + self.PAD, y + self.PAD
            x += w
            shelf = max(shelf, h)
            width = max(width, x)
        self.w, self.h = max(width, 4), max(y + shelf, 4)

    def png(self):
        rows = [bytearray(self.w * 4) for _ in range(self.h)]
        for w, h, paint, ox, oy in self.items:
            # the padding repeats the edge so filtering never picks up a neighbour
            for yy in range(-self.PAD, h + self.PAD):
                row = rows[oy + yy]
                for xx in range(-self.PAD, w + self.PAD):
                    c = paint(min(max(xx, 0), w - 1), min(max(yy, 0), h - 1))
                    i = (ox + xx) * 4
                    row[i:i + 4] = bytes(c)
        raw = b''.join(b'\0' + bytes(r) for r in rows)

        def chunk(tag, data):
            return (struct.pack('>I', len(data)) + tag + data
                    + struct.pack('>I', zlib.crc32(tag + data) & 0xffffffff))
        return (b'\x89PNG\r\n\x1a\n'
                + chunk(b'IHDR', struct.pack('>IIBBBBB', self.w, self.h, 8, 6, 0, 0, 0))
                + chunk(b'IDAT', zlib.compress(raw, 9)) + chunk(b'IEND', b''))


def solid(rgb, alpha=255):
    c = (rgb[0], rgb[1], rgb[2], rgb[3] if len(rgb) > 3 else alpha)  # a fourth value: see-through
    return lambda x, y: c


def disc(rgb, w, h):
    """A filled ellipse on transparent ground, for bullets and effects."""
    on, off = (rgb[0], rgb[1], rgb[2], 255), (0, 0, 0, 0)
    return lambda x, y: on if ((x + 0.5 - w / 2) / (w / 2)) ** 2 + ((y + 0.5 - h / 2) / (h / 2)) ** 2 <= 1 else off


def wedge(rgb, w, h):
    """A ship's hull: a block whose front (+x, where the cannon sits) narrows to a point."""
    on, off = (rgb[0], rgb[1], rgb[2], 255), (0, 0, 0, 0)
    return lambda x, y: on if abs(y + 0.5 - h / 2) <= h / 2 * min(1.0, 2.5 * (1 - (x + 0.5) / w)) else off


def glyph(ch, w, h):
    rows = GLYPHS[ch]
    on, off = (255, 255, 255, 255), (0, 0, 0, 0)
    return lambda x, y: on if rows[min(6, y * 7 // h)][min(4, x * 5 // w)] == '1' else off


# ---------------------------------------------------------------------------------------------
# Frames
# ---------------------------------------------------------------------------------------------
SWATCH = 16  # scaled solid squares (backgrounds, layout boxes) are cut from a 16x16 swatch


class Sprite:
    def __init__(self, name):
        self.name = name
        self.atlas = Atlas()
        self.modules = []   # atlas item index per module
        self.frames = []    # (placed modules, areas)
        self.actions = []   # list of frame ids

    def module(self, key, w, h, paint):
        item = self.atlas.add(key, w, h, paint)
        if item == len(self.modules):
            self.modules.append(item)
        return item

    def rect(self, x, y, w, h, rgb, alpha=1.0):
        """A placed scaled swatch covering (x, y, w, h)."""
        m = self.module(('sw', rgb), SWATCH, SWATCH, solid(rgb))
        return (m, x + w / 2 - SWATCH / 2, y + h / 2 - SWATCH / 2, alpha, w / SWATCH, h / SWATCH)

    def shape(self, key, w, h, paint, ox=0, oy=0):
        """A placed module at real size, centred on the frame origin (or on ox, oy from it)."""
        m = self.module(key, w, h, paint)
        return (m, ox - w / 2, oy - h / 2, 1.0, 1.0, 1.0)

    def frame(self, placed, areas):
        self.frames.append((placed, areas))
        return len(self.frames) - 1


def pick(spec, key, a, f):
    """A per-frame or per-action entry of spec[key], or None."""
    table = spec.get(key, {})
    return table.get((a, f)) or table.get(a)


def colour(name, a, f):
    """A frame's or its action's colour in COLOURS, or None."""
    return COLOURS.get((name, a, f)) or COLOURS.get((name, a))


def corner_areas(w, h):
    """Four small type-0 areas at the shape's corners: the role's collision polygon."""
    s = 4
    return [(0, int(x) - s // 2, int(y) - s // 2, s, s)
            for x, y in ((-w / 2, -h / 2), (w / 2, -h / 2), (w / 2, h / 2), (-w / 2, h / 2))]


def build(name, spec):
    sp = Sprite(name)
    kind = spec['kind']
    w, h = spec['size']
    if kind == 'font':
        ids = [sp.frame([sp.shape(('g', ch), w, h, glyph(ch, w, h))], []) for ch in spec['chars']]
        sp.actions.append(ids)
        return sp
    areas = spec.get('areas', {})
    more = spec.get('more', {})
    for a in range(spec['acts']):
        ids = []
        for f in range(max(spec['frames'], more.get(a, 0))):
            n = areas.get((a, f))
            w, h = pick(spec, 'sizes', a, f) or spec['size']
            muzzle = [(1, w // 2 - 6, -6, 12, 12)] if f in spec.get('muzzles', {}).get(a, ()) else []
            ox, oy = pick(spec, 'offsets', a, f) or (0, 0)
            if n is not None and a in spec.get('rows', ()):
                rgb = colour(name, a, f) or control_colour(a, f)
                word = word_of(name, a, f)
                seg = w / n
                ids.append(sp.frame([sp.shape(('c', rgb, word, w, h), w, h, worded(rgb, w, h, word) if word else solid(rgb), ox, oy)],
                                    [(0, int(-w / 2 + i * seg), -h // 2, max(1, int(seg)), h) for i in range(n)]))
            elif kind == 'hud' and n is not None:
                boxes = layout(name, a, f, n)
                placed = ([sp.rect(-SCREEN_W // 2, -SCREEN_H // 2, SCREEN_W, SCREEN_H, BG)]
                          if (a, f) == (0, 0) and name not in OVERLAYS or (name, a, f) in GROUNDED else [])
                if (name, a, f) in BACKED:
                    x0, y0 = min(b[0] for b in boxes) - 20, min(b[1] for b in boxes) - 20
                    placed.append(sp.rect(x0, y0, max(b[0] + b[2] for b in boxes) + 20 - x0,
                                          max(b[1] + b[3] for b in boxes) + 20 - y0, BG))
                placed += [sp.rect(x, y, bw, bh, BOX, 0.45) for i, (x, y, bw, bh) in enumerate(boxes)
                           if i not in UNBOXED.get((name, a, f), ())]
                for i, word in WORDS.get((name, a, f), {}).items():  # the word centred on its box
                    x, y, bw, bh = boxes[i]
                    lw, lh = min(bw, 160), min(bh, 40)
                    rgb = control_colour(a, f) if (name, a, f) in BUTTONED else None
                    m = sp.module(('t', word, lw, lh, rgb), lw, lh, worded(rgb, lw, lh, word))
                    placed.append((m, x + (bw - lw) / 2, y + (bh - lh) / 2, 1.0, 1.0, 1.0))
                ids.append(sp.frame(placed, [(0, x, y, bw, bh) for x, y, bw, bh in boxes]))
            elif kind == 'hud' and a == 0 and f == 0 and name not in OVERLAYS:
                ids.append(sp.frame([sp.rect(-SCREEN_W // 2, -SCREEN_H // 2, SCREEN_W, SCREEN_H, BG)], []))
            elif kind == 'hud':
                rgb = colour(name, a, f) or control_colour(a, f)
                word = word_of(name, a, f)
                paint = worded(rgb, w, h, word) if word else solid(rgb)
                ids.append(sp.frame([sp.shape(('c', rgb, word, w, h), w, h, paint, ox, oy)],
                                    corner_areas(w, h)))
            elif kind == 'icon' and a not in spec.get('ships', ()):
                rgb = colour(name, a, f) or icon_colour(a, f)
                word = word_of(name, a, f)
                ids.append(sp.frame([sp.shape(('i', rgb, w, h, word), w, h, worded(rgb, w, h, word) if word else solid(rgb), ox, oy)],
                                    corner_areas(w, h) + muzzle))
            elif kind == 'fx':
                rgb = colour(name, a, f) or fx_colour(a)
                square = a in spec.get('squares', ())
                paint = solid(rgb) if square else disc(rgb, w, h)
                ids.append(sp.frame([sp.shape(('d', rgb, w, h, square), w, h, paint)],
                                    corner_areas(w, h) + muzzle))
            else:  # a ship (an icon set's ships keep their disc)
                rgb = spec.get('rgb', (90, 170, 230))
                mounts = [(t, int(x) - 6, int(y) - 6, 12, 12) for t, pts in sorted(SHIP_MOUNTS.items()) for x, y in pts]
                paint = wedge(rgb, w, h) if kind == 'ship' else disc(rgb, w, h)
                body = spec.get('body', (w, h))  # the collision outline (Box2D body), if not the shape's
                ids.append(sp.frame([sp.shape(('s', rgb), w, h, paint)], corner_areas(*body) + mounts))
        sp.actions.append(ids)
    return sp


# ---------------------------------------------------------------------------------------------
# Writing
# ---------------------------------------------------------------------------------------------
def write(sp):
    sp.atlas.pack()
    items = sp.atlas.items
    b = bytearray()
    b += struct.pack('>b', 1)
    name = sp.name.encode('utf-8')
    b += struct.pack('>H', len(name)) + name
    b += struct.pack('>h', len(sp.modules))
    for item in sp.modules:
        w, h, _, x, y = items[item]
        b += struct.pack('>bhhhhb', 0, x, y, w, h, 0)
    b += struct.pack('>h', len(sp.frames))
    for placed, areas in sp.frames:
        b += struct.pack('>hhhfffhh', 0, 0, 0, 1.0, 1.0, 1.0, 0, 0)
        b += struct.pack('>h', len(placed))
        for m, x, y, alpha, sx, sy in placed:
            b += struct.pack('>hhhhhhfffhh', m, round(x), round(y), 0, 0, 0, alpha, sx, sy, 0, 0)
        assert len(areas) < 128, 'an area count is one signed byte'
        b += struct.pack('>b', len(areas))
        for t, x, y, w, h in areas:
            b += struct.pack('>hhhhh', t, x, y, w, h)
    b += struct.pack('>h', len(sp.actions))
    for ids in sp.actions:
        b += struct.pack('>h', len(ids))
        for fid in ids:
            b += struct.pack('>hh', fid, 3)
    with open(os.path.join(OUT, sp.name), 'wb') as f:
        f.write(bytes(b))
    with open(os.path.join(OUT, sp.name + '.png'), 'wb') as f:
        f.write(sp.atlas.png())


def planet_png(rgb, size=145):
    """PlanetNN.png: a planet surface the star drawer scrolls sideways (a band shows the turn)."""
    a = Atlas()
    a.PAD = 0
    band = tuple(c // 2 for c in rgb) + (255,)
    body = tuple(rgb) + (255,)
    a.add('planet', size, size, lambda x, y: band if size // 3 <= x < size // 2 else body)
    a.pack()
    return a.png()


def mask_png(size=145):
    """zhezhaoyuan.png: the round mask drawn over a planet: clear inside the circle, black outside
    (the dark shader leaves black out, so only the round planet shows)."""
    a = Atlas()
    a.PAD = 0
    inside = disc((0, 0, 0), size, size)
    a.add('mask', size, size, lambda x, y: (0, 0, 0, 0) if inside(x, y)[3] else (0, 0, 0, 255))
    a.pack()
    return a.png()


def main():
    os.makedirs(OUT, exist_ok=True)
    for name, spec in sorted(SPRITES.items()):
        write(build(name, spec))
    with open(os.path.join(OUT, 'zhezhaoyuan.png'), 'wb') as f:
        f.write(mask_png())
    # AllUI.drawStar reads Planet00.png .. Planet22.png as pixmaps (starIndex 0..22)
    for i in range(23):
        with open(os.path.join(OUT, 'Planet%02d.png' % i), 'wb') as f:
            f.write(planet_png(hue_rgb((i % HUES) / HUES, 0.5, 0.8)))
    print('wrote %d sprite files to %s' % (len(SPRITES), os.path.normpath(OUT)))


if __name__ == '__main__':
    main()
