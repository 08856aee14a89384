package com.evrario.lib.nxdesign.imguploader.camera

/** the shutter button ready to take a picture */
object IdleState : CameraButtonState(null)

/** the shutter button after a picture, offering to go on taking pictures */
object CapturedState : CameraButtonState(null)

/** the shutter button while it animates between the two */
object TransitioningState : CameraButtonState(null)
