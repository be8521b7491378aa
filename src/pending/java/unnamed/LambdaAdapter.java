/*
 * One function object stands in for several unrelated callbacks. kind picks the branch, and target
 * is cast to the type that branch needs, so a mismatched target or argument fails with
 * ClassCastException. Kind 0 computes a type from the holder's owner, 1 reports a non-null member
 * descriptor, 2 looks up a built-in class by name, and any other kind completes a publisher with
 * null.
 */
package unnamed;

public final class LambdaAdapter implements UnaryFunction {
    public final byte kind;
    public final Object target;

    public LambdaAdapter(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object argument) {
        Unit result = Unit.INSTANCE;
        Context2 classDescriptor = null;
        switch (this.kind) {
            case 0: {
                TypeRefiner refiner = (TypeRefiner) argument;
                LazyTypeHolder holder = (LazyTypeHolder) this.target;
                // The refiner is only null-checked through getClass; the result comes from the
                // owner's compute function.
                refiner.getClass();
                return (TypeResult) holder.owner.compute.invoke();
            }
            case 1: {
                MemberDescriptor descriptor = (MemberDescriptor) argument;
                if (descriptor != null) {
                    ((DescriptorCollector) this.target).reporter.report(descriptor);
                } else {
                    NullChecks.reportNullParameter("Argument for @NotNull parameter 'descriptor' of kotlin/reflect/jvm/internal/impl/load/java/components/DescriptorResolverUtils$1$1.invoke must not be null");
                    // A null descriptor is reported, and the call returns null instead of Unit.
                    result = null;
                }
                return result;
            }
            case 2: {
                Name name = (Name) argument;
                BuiltInsModule builtIns = ((ShortTypeProvider) this.target).getBuiltIns();
                QualifiedName packageFqName = BuiltInNames.PACKAGE_NAME;

                ClassifierScope memberScope = builtIns.getPackage(packageFqName).memberScope;

                if (memberScope == null) {
                    ShortTypeProvider.reportNull(11);
                    throw null;
                }
                Classifier descriptor2 = memberScope.findClassifier(name, LookupLocation.FROM_BUILTINS);
                if (descriptor2 != null) {
                    // A classifier that is not a class descriptor raises an AssertionError rather
                    // than returning null.
                    if (!(descriptor2 instanceof Context2)) {
                        throw new AssertionError("Must be a class descriptor " + name + ", but was " + descriptor2);
                    }
                    classDescriptor = (Context2) descriptor2;
                } else {
                    // A missing class is passed to fail; if that call returns, the method returns
                    // null.
                    ErrorReporter.fail(packageFqName.child(name), " is not found", "Built-in class ");
                }
                return classDescriptor;
            }
            default: {
                // The cause is not used; the publisher is always completed with null.
                Throwable cause = (Throwable) argument;
                ((Publisher) ((CompletionHolder) ((Provider3) this.target).holder).publisher).complete(null);
                return result;
            }
        }
    }
}
