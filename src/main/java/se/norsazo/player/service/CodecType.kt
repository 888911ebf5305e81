/*
 * Two codec kinds, video and audio, with lowercase constant names.
 */
package se.norsazo.player.service

enum class CodecType {

  video,
  audio
}
