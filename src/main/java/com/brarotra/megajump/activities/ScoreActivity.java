package com.brarotra.megajump.activities;

/**
 * The profiles' high scores: the profiles screen itself.
 */
public class ScoreActivity extends ProfilesActivity
{
}
