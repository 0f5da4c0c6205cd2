package ui.perfectscore.levels

/** A tap on a level of the levels tab (PerfectScoreLevelsView sends none). */
class LevelClick
