package unnamed

// Labels 0 to 5 each collect one of the fragment's flows; any other label runs label 5 while the lifecycle is resumed.
internal class StateMachineCoroutine(val owner: CompassFragment, val label: Byte) : suspend (o40) -> Unit {

    override suspend fun invoke(scope: o40) {
        when (label.toInt()) {
            // Each collector gets the same label as its branch, so the collector can tell which
            // flow its values come from.
            0 -> owner.viewModel.state.w.a(CompassCollector(owner, 0.toByte()))
            1 -> owner.viewModel.progress.w.a(CompassCollector(owner, 1.toByte()))
            2 -> owner.viewModel.messages.w.a(CompassCollector(owner, 2.toByte()))
            3 -> owner.sharedViewModel.events.w.a(CompassCollector(owner, 3.toByte()))
            4 -> owner.viewModel.status.w.a(CompassCollector(owner, 4.toByte()))
            5 -> owner.viewModel.alerts.w.a(CompassCollector(owner, 5.toByte()))
            else -> u34.p(owner.v(), jh1.RESUMED, StateMachineCoroutine(owner, 5.toByte()))
        }
    }
}
